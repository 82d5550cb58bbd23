/*
 * Writes a single TemperatureRule with INSERT OR ABORT, binding the same fifteen columns in the
 * same order as the DAO's inline list adapter. Enum text and JSON come from the
 * TemperatureRuleDao_Impl passed in, so both write paths store identical text for equal rules.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.signo.data.model.entities.TemperatureLimit
import com.tordavan.epsmobile.features.signo.data.model.entities.TemperatureRule

public class TemperatureRuleInsertionAdapter(
  database: AppDatabase_Impl,
  private val dao: TemperatureRuleDao_Impl,
) : EntityInsertionAdapter<TemperatureRule>(database) {
  /**
   * OR ABORT makes an id that is already in the table throw a constraint error instead of
   * replacing the row.
   */
  protected override fun createQuery(): String =
      "INSERT OR ABORT INTO `signo_temperature_rules` (`id`,`periodDay`,`periodStartTime`,`periodEndTime`,`phoneNumbers`,`emails`,`smartphones`,`devices`,`type`,`lowRuleid`,`lowRuleisEnabled`,`lowRulelimit`,`highRuleid`,`highRuleisEnabled`,`highRulelimit`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SupportSQLiteStatement, entity: TemperatureRule) {
    // Placeholders are numbered from 1 and follow the column order in createQuery.
    statement.bindLong(1, entity.id.toLong())
    val _tmp: String = dao.convertPeriodToString(entity.periodDay)
    statement.bindString(2, _tmp)
    statement.bindString(3, entity.periodStartTime)
    statement.bindString(4, entity.periodEndTime)
    // getConverters is called for each list, and every call returns the same lazily resolved
    // converter.
    val _tmp_1: String = dao.getConverters().phoneNumbersToString(entity.phoneNumbers)
    statement.bindString(5, _tmp_1)
    val _tmp_2: String = dao.getConverters().emailsToString(entity.emails)
    statement.bindString(6, _tmp_2)
    val _tmp_3: String = dao.getConverters().smartphonesToString(entity.smartphones)
    statement.bindString(7, _tmp_3)
    val _tmp_4: String = dao.getConverters().devicesToString(entity.devices)
    statement.bindString(8, _tmp_4)
    val _tmp_5: String = dao.convertTypeToString(entity.type)
    statement.bindString(9, _tmp_5)
    // A null lowRule binds NULL to columns 10 to 12. A present one always binds isEnabled as 0 or
    // 1, which is how the reader tells the two cases apart.
    val _tmpLowRule: TemperatureLimit? = entity.lowRule
    if (_tmpLowRule != null) {
      val _tmpLowRuleid: String? = _tmpLowRule.id
      if (_tmpLowRuleid == null) {
        statement.bindNull(10)
      } else {
        statement.bindString(10, _tmpLowRuleid)
      }
      val _tmp_6: Int = if (_tmpLowRule.isEnabled) 1 else 0
      statement.bindLong(11, _tmp_6.toLong())
      val _tmpLowRulelimit: String? = _tmpLowRule.limit
      if (_tmpLowRulelimit == null) {
        statement.bindNull(12)
      } else {
        statement.bindString(12, _tmpLowRulelimit)
      }
    } else {
      statement.bindNull(10)
      statement.bindNull(11)
      statement.bindNull(12)
    }
    // Columns 13 to 15 hold highRule under the same rule.
    val _tmpHighRule: TemperatureLimit? = entity.highRule
    if (_tmpHighRule != null) {
      val _tmpHighRuleid: String? = _tmpHighRule.id
      if (_tmpHighRuleid == null) {
        statement.bindNull(13)
      } else {
        statement.bindString(13, _tmpHighRuleid)
      }
      val _tmp_7: Int = if (_tmpHighRule.isEnabled) 1 else 0
      statement.bindLong(14, _tmp_7.toLong())
      val _tmpHighRulelimit: String? = _tmpHighRule.limit
      if (_tmpHighRulelimit == null) {
        statement.bindNull(15)
      } else {
        statement.bindString(15, _tmpHighRulelimit)
      }
    } else {
      statement.bindNull(13)
      statement.bindNull(14)
      statement.bindNull(15)
    }
  }
}

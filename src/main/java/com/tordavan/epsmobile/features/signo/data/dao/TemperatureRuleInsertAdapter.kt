package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.core.network.model.signo.common.SignoPeriodDto
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.database.model.SmartphoneEntity
import com.tordavan.epsmobile.features.signo.data.model.entities.TemperatureLimit
import com.tordavan.epsmobile.features.signo.data.model.entities.TemperatureRule
import javax.annotation.processing.Generated

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class TemperatureRuleInsertAdapter(
  __db: AppDatabase_Impl,
  private val converters: TemperatureRuleConverters,
) : EntityInsertionAdapter<TemperatureRule>(__db) {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `signo_temperature_rules` (`id`,`periodDay`,`periodStartTime`,`periodEndTime`,`phoneNumbers`,`emails`,`smartphones`,`devices`,`type`,`lowRuleid`,`lowRuleisEnabled`,`lowRulelimit`,`highRuleid`,`highRuleisEnabled`,`highRulelimit`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SupportSQLiteStatement, entity: TemperatureRule) {
    statement.bindLong(1, entity.id)
    val _tmp: SignoPeriodDto = entity.periodDay
    val _tmp_1: String = converters.periodToString(_tmp)
    statement.bindString(2, _tmp_1)
    statement.bindString(3, entity.periodStartTime)
    statement.bindString(4, entity.periodEndTime)
    val _tmp_2 = entity.phoneNumbers
    val _tmp_3: String = converters.__converters().phoneNumbersToString(_tmp_2)
    statement.bindString(5, _tmp_3)
    val _tmp_4 = entity.emails
    val _tmp_5: String = converters.__converters().emailsToString(_tmp_4)
    statement.bindString(6, _tmp_5)
    val _tmp_6: List<SmartphoneEntity> = entity.smartphones
    val _tmp_7: String = converters.__converters().smartphonesToString(_tmp_6)
    statement.bindString(7, _tmp_7)
    val _tmp_8 = entity.devices
    val _tmp_9: String = converters.__converters().devicesToString(_tmp_8)
    statement.bindString(8, _tmp_9)
    val _tmp_10 = entity.type
    val _tmp_11: String = converters.typeToString(_tmp_10)
    statement.bindString(9, _tmp_11)
    val _tmp_12: TemperatureLimit? = entity.lowRule
    if (_tmp_12 != null) {
      val _tmpId: String? = _tmp_12.id
      if (_tmpId == null) {
        statement.bindNull(10)
      } else {
        statement.bindString(10, _tmpId)
      }
      val _tmp_13: Int = if (_tmp_12.isEnabled) 1 else 0
      statement.bindLong(11, _tmp_13.toLong())
      val _tmpLimit: String? = _tmp_12.limit
      if (_tmpLimit == null) {
        statement.bindNull(12)
      } else {
        statement.bindString(12, _tmpLimit)
      }
    } else {
      statement.bindNull(10)
      statement.bindNull(11)
      statement.bindNull(12)
    }
    val _tmp_14: TemperatureLimit? = entity.highRule
    if (_tmp_14 != null) {
      val _tmpId_1: String? = _tmp_14.id
      if (_tmpId_1 == null) {
        statement.bindNull(13)
      } else {
        statement.bindString(13, _tmpId_1)
      }
      val _tmp_15: Int = if (_tmp_14.isEnabled) 1 else 0
      statement.bindLong(14, _tmp_15.toLong())
      val _tmpLimit_1: String? = _tmp_14.limit
      if (_tmpLimit_1 == null) {
        statement.bindNull(15)
      } else {
        statement.bindString(15, _tmpLimit_1)
      }
    } else {
      statement.bindNull(13)
      statement.bindNull(14)
      statement.bindNull(15)
    }
  }
}

/*
 * Inserts technical defect rules through Room's insertion adapter, binding one entity per
 * execution. With OR REPLACE, a new row that conflicts with an existing one on a uniqueness
 * constraint deletes and replaces it rather than failing.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.signo.data.model.entities.TechnicalDefectRule

public class TechnicalDefectRuleInsertAdapter(
  __db: AppDatabase_Impl,
  public val __converters: TechnicalDefectRuleDaoImpl,
) : EntityInsertionAdapter<TechnicalDefectRule>(__db) {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `technical_defect_rules` (`id`,`isActive`,`phoneNumbers`,`emails`,`smartphones`,`type`) VALUES (?,?,?,?,?,?)"

  protected override fun bind(statement: SupportSQLiteStatement, entity: TechnicalDefectRule) {
    statement.bindLong(1, entity.id)
    // Stored as 1 for active and 0 for inactive, because SQLite has no boolean type.
    val _tmp: Int = if (entity.isActive) 1 else 0
    statement.bindLong(2, _tmp.toLong())
    statement.bindString(3,
        __converters.converters.value.phoneNumbersToString(entity.phoneNumbers))
    statement.bindString(4,
        __converters.converters.value.emailsToString(entity.emails))
    statement.bindString(5,
        __converters.converters.value.smartphonesToString(entity.smartphones))
    statement.bindString(6, __converters.typeToString(entity.type))
  }
}

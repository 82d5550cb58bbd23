/*
 * Updates a stored technical defect rule from an entity, writing its active flag, contact lists
 * and type over the row with the same id. bind fills the seven placeholders in query order, using
 * the DAO's converters for the lists and its mapper for the type.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.signo.data.model.entities.TechnicalDefectRule

@Suppress("ConvertToStringTemplate", "FunctionName", "SpellCheckingInspection")
internal class TechnicalDefectRuleUpdateAdapter(
  impl: AppDatabase_Impl,
  @JvmField val dao: TechnicalDefectRuleDaoImpl,
) : EntityDeletionOrUpdateAdapter<TechnicalDefectRule>(impl) {
  public override fun createQuery(): String =
        "UPDATE OR ABORT `technical_defect_rules` SET `id` = ?,`isActive` = ?,`phoneNumbers` = ?,`emails` = ?,`smartphones` = ?,`type` = ? WHERE `id` = ?"


  public override fun bind(statement: SupportSQLiteStatement, entity: TechnicalDefectRule) {
    statement.bindLong(1, entity.id)
    statement.bindLong(2, if (entity.isActive) 1L else 0L)
    statement.bindString(3, dao.converters.value.phoneNumbersToString(entity.phoneNumbers))
    statement.bindString(4, dao.converters.value.emailsToString(entity.emails))
    statement.bindString(5, dao.converters.value.smartphonesToString(entity.smartphones))
    statement.bindString(6, dao.typeToString(entity.type))
    // The id is bound again for the WHERE clause, so the row keeps its id and a rule absent from
    // the table updates nothing.
    statement.bindLong(7, entity.id)
  }
}

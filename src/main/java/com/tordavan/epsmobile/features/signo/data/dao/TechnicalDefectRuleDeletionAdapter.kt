/*
 * Deletes one technical defect rule row, matched only by its id; bind puts the entity's id into
 * the single placeholder, so the entity's other field values play no part.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.signo.data.model.entities.TechnicalDefectRule

@Suppress("ConvertToStringTemplate", "FunctionName", "SpellCheckingInspection")
internal class TechnicalDefectRuleDeletionAdapter(
  impl: AppDatabase_Impl,
) : EntityDeletionOrUpdateAdapter<TechnicalDefectRule>(impl) {
  public override fun createQuery(): String = "DELETE FROM `technical_defect_rules` WHERE `id` = ?"


  public override fun bind(statement: SupportSQLiteStatement, entity: TechnicalDefectRule) {
    statement.bindLong(1, entity.id)
  }
}

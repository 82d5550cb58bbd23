/*
 * Deletes water rule rows one entity at a time through Room's deletion adapter, identifying each
 * row solely by its `id`.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.signo.data.model.entities.WaterRule

/**
 * @param __db The database this adapter deletes from.
 */
public class WaterRuleDeletionAdapter(
  __db: AppDatabase_Impl,
) : EntityDeletionOrUpdateAdapter<WaterRule>(__db) {
  override fun createQuery(): String = "DELETE FROM `signo_water_rules` WHERE `id` = ?"

  override fun bind(statement: SupportSQLiteStatement, entity: WaterRule) {
    // Only the id is bound; every other field of the entity is ignored.
    statement.bindLong(1, entity.id)
  }
}

/*
 * Deletes single in-out rule rows through Room's deletion adapter, matching each entity only by
 * its `id`.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.signo.data.model.entities.InOutRule

public class SignoInOutRuleDeleteAdapter(
  __db: AppDatabase_Impl,
) : EntityDeletionOrUpdateAdapter<InOutRule>(__db) {
  protected override fun createQuery(): String = "DELETE FROM `signo_in_out_rules` WHERE `id` = ?"

  protected override fun bind(statement: SupportSQLiteStatement, entity: InOutRule) {
    // Fills the sole placeholder, so no other field of the entity affects which row is deleted.
    statement.bindLong(1, entity.id)
  }
}

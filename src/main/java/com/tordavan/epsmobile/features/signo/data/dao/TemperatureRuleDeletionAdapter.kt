/*
 * Deletes one temperature rule by matching its id alone. TemperatureRuleDao_Impl.delete runs it
 * inside a transaction, and no other field of the rule affects which row is removed.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.signo.data.model.entities.TemperatureRule

public class TemperatureRuleDeletionAdapter(database: AppDatabase_Impl) : EntityDeletionOrUpdateAdapter<TemperatureRule>(database) {
  protected override fun createQuery(): String =
      "DELETE FROM `signo_temperature_rules` WHERE `id` = ?"

  protected override fun bind(statement: SupportSQLiteStatement, entity: TemperatureRule) {
    statement.bindLong(1, entity.id.toLong())
  }
}

/*
 * Provides the reusable statement that TemperatureRuleDao_Impl.deleteAll acquires and releases to
 * remove every temperature rule row.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.SharedSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl

public class TemperatureRuleDeleteAllStatement(database: AppDatabase_Impl) : SharedSQLiteStatement(database) {
  protected override fun createQuery(): String {
    val query: String = "DELETE FROM signo_temperature_rules"
    return query
  }
}

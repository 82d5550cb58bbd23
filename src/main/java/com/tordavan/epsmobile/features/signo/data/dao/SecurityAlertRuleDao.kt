/*
 * Room DAO for the signo_security_alert_rules table: observeAll streams the whole table as a Flow,
 * and replaceAll swaps its contents by clearing the table and then bulk-inserting.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.tordavan.epsmobile.features.signo.data.model.entities.SecurityAlertRuleEntity
import kotlinx.coroutines.flow.Flow

@Dao
public interface SecurityAlertRuleDao {
  @Query(value = "SELECT * FROM signo_security_alert_rules")
  public fun observeAll(): Flow<List<SecurityAlertRuleEntity>>

  /**
   * The delete and the insert share one transaction, so readers see either the old rows or the new
   * set, never an empty table in between; an empty list leaves the table empty.
   */
  @Transaction
  public suspend fun replaceAll(rules: List<SecurityAlertRuleEntity>): Unit {
    deleteAll()
    insertRules(rules)
  }

  @Update
  public suspend fun delete(rule: SecurityAlertRuleEntity): Unit

  @Query(value = "DELETE FROM signo_security_alert_rules")
  public suspend fun deleteAll(): Unit

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public suspend fun insertRules(rules: List<SecurityAlertRuleEntity>): Unit

  public suspend fun insertAll(rules: List<SecurityAlertRuleEntity>): Unit
}

/*
 * Room DAO for signo_temperature_rules: observeAll streams every row as a Flow, single rules can
 * be inserted, updated or deleted, and replaceAll swaps the whole table at once.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.tordavan.epsmobile.features.signo.data.model.entities.TemperatureRule
import kotlinx.coroutines.flow.Flow

@Dao
public interface TemperatureRuleDao {
  @Query(value = "SELECT * FROM signo_temperature_rules")
  public fun observeAll(): Flow<List<TemperatureRule>>

  /**
   * Clearing and refilling run in one transaction, so readers never see the table emptied midway;
   * passing an empty list leaves the table empty.
   */
  @Transaction
  public suspend fun replaceAll(rules: List<TemperatureRule>): Unit {
    deleteAll()
    insertAll(rules)
  }

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public suspend fun insert(rule: TemperatureRule): Unit

  @Update(onConflict = OnConflictStrategy.REPLACE)
  public suspend fun update(rule: TemperatureRule): Unit

  @Delete
  public suspend fun delete(rule: TemperatureRule): Unit

  @Query(value = "DELETE FROM signo_temperature_rules")
  public suspend fun deleteAll(): Unit

  /**
   * With REPLACE, a row whose id already exists is overwritten, so if rules holds two entries with
   * the same id, the later one is kept.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public suspend fun insertAll(rules: List<TemperatureRule>): Unit
}

/*
 * Declares Room access for water rules in signo_water_rules: single writes, a Flow of the whole
 * table, and a bulk replace.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Delete
import com.tordavan.epsmobile.features.signo.data.model.entities.WaterRule
import kotlinx.coroutines.flow.Flow

@Dao
interface WaterRuleDao {
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	suspend fun insert(rule: WaterRule)
	
	@Update
	suspend fun update(rule: WaterRule)
	
	@Delete
	suspend fun delete(rule: WaterRule)
	
	@Query("DELETE FROM signo_water_rules")
	suspend fun deleteAll()
	
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	suspend fun insertAll(list: List<WaterRule>)
	
	/**
	 * Delete and insert share one transaction, so a failing insert restores the old rows; an empty
	 * list clears the table.
	 */
	@Transaction
	suspend fun replaceAll(list: List<WaterRule>) {
		deleteAll()
		insertAll(list)
	}
	
	@Query("SELECT * FROM signo_water_rules")
	fun observeAll(): Flow<List<WaterRule>>
}

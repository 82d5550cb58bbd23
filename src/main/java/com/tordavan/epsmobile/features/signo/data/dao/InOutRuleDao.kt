/*
 * Declares Room queries for in-out rules: Flows that re-emit when signo_in_out_rules changes,
 * single-row writes, a lookup by avatar, and a bulk replace.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Upsert
import com.tordavan.epsmobile.features.common.data.model.DeviceType
import com.tordavan.epsmobile.features.signo.data.model.entities.InOutRule
import kotlinx.coroutines.flow.Flow

@Dao
interface InOutRuleDao {
	@Query("SELECT * FROM signo_in_out_rules")
	fun observeAll(): Flow<List<InOutRule>>

	/**
	 * Emits null while no row has this id.
	 */
	@Query("SELECT * FROM signo_in_out_rules WHERE id = :id")
	fun observeById(id: Long): Flow<InOutRule?>

	@Upsert
	suspend fun upsert(rule: InOutRule)

	@Update
	suspend fun update(rule: InOutRule)

	@Delete
	suspend fun delete(rule: InOutRule)

	/**
	 * Matches against the avatar_id and avatar_type columns that hold the rule's embedded avatar.
	 */
	@Query("SELECT * FROM signo_in_out_rules WHERE avatar_id = :id AND avatar_type = :type")
	suspend fun getRulesByAvatar(id: Long, type: DeviceType): List<InOutRule>

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	suspend fun insertAll(list: List<InOutRule>)

	@Query("DELETE FROM signo_in_out_rules")
	suspend fun deleteAll()

	/**
	 * One transaction: a failed insert rolls back the delete too, and an empty list just clears
	 * the table.
	 */
	@Transaction
	suspend fun replaceAll(list: List<InOutRule>) {
		deleteAll()
		insertAll(list)
	}
	
}

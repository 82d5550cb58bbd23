/*
 * Declares data access for temporary absences: flows that observe all absences, one by id or those
 * of a member, suspend reads and writes, and a non-suspending deleteAll.
 */
package com.tordavan.epsmobile.database.dao

import com.tordavan.epsmobile.database.model.TemporaryAbsenceEntity
import kotlinx.coroutines.flow.Flow

interface TemporaryAbsenceDao {
  fun observeAll(): Flow<List<TemporaryAbsenceEntity>>

  suspend fun replaceAll(absences: List<TemporaryAbsenceEntity>)

  suspend fun insert(absence: TemporaryAbsenceEntity): Long

  suspend fun hasAbsences(): Boolean

  suspend fun existsById(id: Long): Boolean

  fun observeById(id: Long): Flow<TemporaryAbsenceEntity?>

  fun observeByMember(memberId: Long): Flow<List<TemporaryAbsenceEntity>>

  suspend fun deleteById(id: Long)

  suspend fun getAll(): List<TemporaryAbsenceEntity>

  fun deleteAll()

  suspend fun insertAll(list: List<TemporaryAbsenceEntity>)
}

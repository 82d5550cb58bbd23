package com.tordavan.epsmobile.database.dao

import com.tordavan.epsmobile.database.model.TemporaryAbsenceEntity
import kotlinx.coroutines.flow.Flow

interface TemporaryAbsenceDao {
  fun observeAll(): Flow<List<TemporaryAbsenceEntity>>

  /**
   * Takes an ArrayList rather than a List, so callers must pass that concrete type.
   */
  suspend fun replaceAll(absences: ArrayList<TemporaryAbsenceEntity>)

  suspend fun insert(absence: TemporaryAbsenceEntity): Long

  suspend fun hasAbsences(): Boolean

  suspend fun existsById(id: Long): Boolean

  fun observeById(id: Long): Flow<TemporaryAbsenceEntity?>

  fun observeByMember(memberId: Long): Flow<List<TemporaryAbsenceEntity>>

  suspend fun deleteById(id: Long)

  suspend fun deleteAllAbsences()
}

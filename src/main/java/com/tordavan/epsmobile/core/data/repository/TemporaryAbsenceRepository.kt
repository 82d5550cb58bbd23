/*
 * Absence operations, each tied to a session id: lookups come back as flows, while delete, refresh
 * and save are one-shot suspending calls.
 */
package com.tordavan.epsmobile.core.data.repository

import com.tordavan.epsmobile.core.model.TemporaryAbsence
import kotlinx.coroutines.flow.Flow

/**
 * The customer's temporary absences: kept locally and refreshed from the server.
 */
interface TemporaryAbsenceRepository {

    suspend fun deleteAbsence(sessionId: String, absenceId: Long)

    /**
     * The element type is nullable, so a lookup can emit null.
     */
    fun getAbsence(absenceId: Long, sessionId: String): Flow<TemporaryAbsence?>

    fun getAllAbsences(sessionId: String): Flow<List<TemporaryAbsence>>

    suspend fun refreshAbsences(sessionId: String): List<TemporaryAbsence>

    suspend fun saveAbsence(absence: TemporaryAbsence, sessionId: String): TemporaryAbsence
}

/*
 * Serves temporary absences by combining the remote API, a local database cache and a preferences
 * store of absence flags. Reads return flows that call the server only when the local table lacks
 * the data, then keep observing the database. Each write goes to the server first, then updates
 * the cache and recomputes the flags from the stored rows. Failures are rethrown after conversion
 * by the error mapper.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import app.mapper.toWsError as asModel
import app.mapper.toEntity
import app.mapper.toModel
import com.tordavan.epsmobile.core.data.repository.TemporaryAbsenceRepository
import com.tordavan.epsmobile.core.model.TemporaryAbsence
import com.tordavan.epsmobile.core.network.model.TemporaryAbsenceDeleteRequestDto
import com.tordavan.epsmobile.core.network.model.TemporaryAbsenceSaveRequestDto
import com.tordavan.epsmobile.core.network.utils.ErrorMapper
import com.tordavan.epsmobile.database.dao.PreferencesDao
import com.tordavan.epsmobile.database.dao.TemporaryAbsenceDao
import com.tordavan.epsmobile.database.model.TemporaryAbsenceEntity
import network.api.EpsApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class TemporaryAbsenceRepositoryImpl(
    private val api: EpsApiService,
    private val dao: TemporaryAbsenceDao,
    private val statusStore: PreferencesDao,
    private val errorHandler: ErrorMapper
) : TemporaryAbsenceRepository {

    override suspend fun deleteAbsence(sessionId: String, absenceId: Long) {
        try {
            api.deleteTemporaryAbsence(
                TemporaryAbsenceDeleteRequestDto(
                    idSession = sessionId,
                    id = absenceId
                )
            )
            // Runs only after the server call returns without throwing, so a failed remote delete
            // leaves the cached row in place.
            dao.deleteById(absenceId)
            val remaining = dao.getAll()
            // Keep the stored absence flags in sync with the local absences
            statusStore.setFlags(
                hasTemporaryAbsence = remaining.any { it.type == TemporaryAbsenceEntity.Type.ONGOING },
                hasPlanningTemporaryAbsences = remaining.count { it.type == TemporaryAbsenceEntity.Type.FUTURE }
            )
        } catch (e: Exception) {
            throw errorHandler.toWsError(e) { it.asModel() }
        }
    }

    override fun getAbsence(absenceId: Long, sessionId: String): Flow<TemporaryAbsence?> =
        flow { emit(dao.existsById(absenceId)) }
            .transformLatest { exists ->
                // Fetch from the server only when the absence is not cached locally
                if (!exists) refreshAbsences(sessionId)
                // emitAll keeps the returned flow live: later database changes for this id are
                // emitted, and a missing row yields null.
                emitAll(dao.observeById(absenceId).map { it?.toModel() })
            }

    /**
     * The stored absences that have not ended yet, as the database holds them (no server call).
     */
    fun getFutureAbsencesLocal(): Flow<List<TemporaryAbsence>> =
        FutureAbsencesLocalMapFlow(dao.observeByMember(System.currentTimeMillis()))

    /**
     * Uses the internal refresh, so failures from the fetch or the DAO are mapped once by the
     * catch step below rather than twice.
     */
    override fun getAllAbsences(sessionId: String): Flow<List<TemporaryAbsence>> =
        flow { emit(dao.hasAbsences()) }
            .transformLatest { hasAny ->
                if (!hasAny) refreshAbsencesInternal(sessionId)
                // A null list from the DAO is emitted as an empty list.
                emitAll(
                    dao.observeAll().map { list ->
                        list?.map { it.toModel() } ?: emptyList()
                    }
                )
            }
            .catch { e ->
                throw errorHandler.toWsError(e) { it.asModel() }
            }

    override suspend fun refreshAbsences(sessionId: String): List<TemporaryAbsence> = try {
        refreshAbsencesInternal(sessionId)
    } catch (e: Exception) {
        throw errorHandler.toWsError(e) { it.asModel() }
    }

    /**
     * Makes the cache mirror the server: with local ids 1, 2 and 3 and server ids 2 and 4, rows 1
     * and 3 are deleted, then 2 and 4 are inserted.
     */
    private suspend fun refreshAbsencesInternal(sessionId: String): List<TemporaryAbsence> {
        val dtos = api.getTemporaryAbsences(sessionId)
        val entities = dtos.map { it.toEntity() }
        val serverIds = entities.map { it.id }.toSet()
        dao.getAll().filter { it.id !in serverIds }.forEach { dao.deleteById(it.id) }
        dao.insertAll(entities)

        // Flags come from the server list alone: one ONGOING and two FUTURE entries give true and
        // 2.
        statusStore.setFlags(
            hasTemporaryAbsence = entities.any { it.type == TemporaryAbsenceEntity.Type.ONGOING },
            hasPlanningTemporaryAbsences = entities.count { it.type == TemporaryAbsenceEntity.Type.FUTURE }
        )

        return entities.map { it.toModel() }
    }

    override suspend fun saveAbsence(
        absence: TemporaryAbsence,
        sessionId: String
    ): TemporaryAbsence = try {
        val dto = api.saveTemporaryAbsence(
            TemporaryAbsenceSaveRequestDto(
                idSession = sessionId,
                id = absence.id,
                dateDebut = absence.dateRange.startDate,
                dateFin = absence.dateRange.endDate,
                description = absence.description
            )
        )
        // The stored and returned absence is built from the server's reply, not from the passed
        // absence, so fields set by the server end up in the cache.
        val entity = dto.toEntity()
        dao.insert(entity)
        // Flags are recomputed from every cached row after the insert, not just from the saved
        // one.
        val remaining = dao.getAll()
        statusStore.setFlags(
            hasTemporaryAbsence = remaining.any { it.type == TemporaryAbsenceEntity.Type.ONGOING },
            hasPlanningTemporaryAbsences = remaining.count { it.type == TemporaryAbsenceEntity.Type.FUTURE }
        )
        entity.toModel()
    } catch (e: Exception) {
        throw errorHandler.toWsError(e) { it.asModel() }
    }
}

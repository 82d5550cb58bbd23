/*
 * Carries temporary absences from the network response into the database entity, then from the
 * entity into the domain model, translating the status enum at each step.
 */
package app.mapper

import com.tordavan.epsmobile.core.model.TemporaryAbsence
import com.tordavan.epsmobile.core.network.model.TemporaryAbsenceResponseDto
import com.tordavan.epsmobile.database.model.TemporaryAbsenceEntity

/**
 * Server statuses map to entity types: EN_COURS to ONGOING, A_VENIR to FUTURE, PASSE to PAST;
 * dates and description pass through unchanged.
 */
fun TemporaryAbsenceResponseDto.toEntity() = TemporaryAbsenceEntity(
    id,
    dateDebut,
    dateFin,
    description,
    when (type) {
        TemporaryAbsenceResponseDto.Type.EN_COURS -> TemporaryAbsenceEntity.Type.ONGOING
        TemporaryAbsenceResponseDto.Type.A_VENIR -> TemporaryAbsenceEntity.Type.FUTURE
        TemporaryAbsenceResponseDto.Type.PASSE -> TemporaryAbsenceEntity.Type.PAST
    }
)

/**
 * Start and end dates are wrapped into one DateRange.
 */
fun TemporaryAbsenceEntity.toModel() = TemporaryAbsence(
    id,
    TemporaryAbsence.DateRange(startDate, endDate),
    description,
    when (type) {
        TemporaryAbsenceEntity.Type.ONGOING -> TemporaryAbsence.Type.ONGOING
        TemporaryAbsenceEntity.Type.FUTURE -> TemporaryAbsence.Type.FUTURE
        TemporaryAbsenceEntity.Type.PAST -> TemporaryAbsence.Type.PAST
    }
)

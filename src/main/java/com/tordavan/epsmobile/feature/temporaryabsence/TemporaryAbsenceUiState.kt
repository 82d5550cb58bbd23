/*
 * Screen states for creating, editing or viewing an absence; Loaded variants carry upcoming
 * absences, and Edition also carries the absence being edited.
 */
package com.tordavan.epsmobile.feature.temporaryabsence

import com.tordavan.epsmobile.core.model.TemporaryAbsence
import com.tordavan.epsmobile.core.model.WsError

sealed interface TemporaryAbsenceUiState {
    object Idle : TemporaryAbsenceUiState
    object Loading : TemporaryAbsenceUiState
    data class Error(val error: WsError) : TemporaryAbsenceUiState

    sealed class Loaded(open val upcomingAbsences: List<TemporaryAbsence>) : TemporaryAbsenceUiState {
        data class Creation(override val upcomingAbsences: List<TemporaryAbsence>) : Loaded(upcomingAbsences)
        data class Edition(
            val absence: TemporaryAbsence,
            override val upcomingAbsences: List<TemporaryAbsence>
        ) : Loaded(upcomingAbsences)

        /**
         * Visualization passes an empty list to Loaded, so reading upcomingAbsences from it always
         * gives an empty list.
         */
        data class Visualization(val absence: TemporaryAbsence) : Loaded(emptyList())
    }
}

/*
 * States of loading the absence list: idle, in progress, failed with a required WsError, or loaded
 * with the absences, which may be empty.
 */
package com.tordavan.epsmobile.feature.temporaryabsence

import com.tordavan.epsmobile.core.model.TemporaryAbsence
import com.tordavan.epsmobile.core.model.WsError

sealed interface TemporaryAbsenceLoadState {
    object Idle : TemporaryAbsenceLoadState
    object Loading : TemporaryAbsenceLoadState
    data class Error(val error: WsError) : TemporaryAbsenceLoadState
    data class Loaded(val absences: List<TemporaryAbsence>) : TemporaryAbsenceLoadState
}

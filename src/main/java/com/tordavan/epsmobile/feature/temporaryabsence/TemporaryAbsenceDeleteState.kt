/*
 * States of a delete request: not started, in progress, done, or failed with a WsError that is
 * always present.
 */
package com.tordavan.epsmobile.feature.temporaryabsence

import com.tordavan.epsmobile.core.model.WsError

sealed interface TemporaryAbsenceDeleteState {
    object Idle : TemporaryAbsenceDeleteState
    object Loading : TemporaryAbsenceDeleteState
    object Success : TemporaryAbsenceDeleteState
    data class Error(val error: WsError) : TemporaryAbsenceDeleteState
}

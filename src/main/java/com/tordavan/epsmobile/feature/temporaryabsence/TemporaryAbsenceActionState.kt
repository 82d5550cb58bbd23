/*
 * Models the outcome of saving, editing or deleting an absence; Error may carry a WsError, a
 * message, both or neither.
 */
package com.tordavan.epsmobile.feature.temporaryabsence

import com.tordavan.epsmobile.core.model.WsError

sealed interface TemporaryAbsenceActionState {
    object Saving : TemporaryAbsenceActionState
    object Saved : TemporaryAbsenceActionState
    data class Error(
        val error: WsError? = null,
        val message: String? = null
    ) : TemporaryAbsenceActionState

    /**
     * ActionKind objects are themselves TemporaryAbsenceActionState values, so an exhaustive when
     * must handle them.
     */
    sealed interface ActionKind : TemporaryAbsenceActionState {
        object Create : ActionKind
        object Edit : ActionKind
        object Delete : ActionKind
    }
}

/*
 * Models the delete flow: idle, loading, awaiting confirmation, or failed with a throwable.
 */
package com.tordavan.epsmobile.feature.camera.recording

sealed interface DeleteState {
    data object Inactive : DeleteState
    data object Loading : DeleteState
    data object ConfirmDelete : DeleteState
    data class Error(val error: Throwable) : DeleteState
}

package com.tordavan.epsmobile.feature.camera.configuration.publicrecording

import com.tordavan.epsmobile.core.model.WsError

/**
 * Save State UI Entity
 */
sealed interface SaveState {
    /** SaveState representing IDLE state (saving not yet started) */
    data object Idle : SaveState

    /** SaveState representing SAVING_LOADING state (saving in progress) */
    data object Loading : SaveState

    /** SaveState representing SUCCESS state (saving completed successfully) */
    data object Success : SaveState

    /**
     * SaveState representing SAVE error state (saving encountered an error)
     */
    data class Error(val error: WsError) : SaveState
}

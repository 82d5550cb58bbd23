package com.tordavan.epsmobile.feature.camera.configuration.recordingsetup

import com.tordavan.epsmobile.core.model.WsError

/**
 * States of a firmware update.
 */
internal sealed interface UpdateFirmwareState {
    /**
     * Idle state
     */
    data object Idle : UpdateFirmwareState

    /**
     * Loading state
     */
    data object Loading : UpdateFirmwareState

    /**
     * Success
     */
    data object Success : UpdateFirmwareState

    /**
     * Error
     */
    data class Error(val error: WsError) : UpdateFirmwareState
}

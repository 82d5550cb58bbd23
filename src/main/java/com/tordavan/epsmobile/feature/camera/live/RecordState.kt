package com.tordavan.epsmobile.feature.camera.live

import com.tordavan.epsmobile.core.model.camera.CameraRecord
import com.tordavan.epsmobile.core.model.camera.OngoingSdCardRecord

sealed interface RecordState {

    /**
     * Idle, RecordFinished and Error are the states for which isInteractive returns false.
     */
    data object Idle : RecordState
    data object RecordStarting : RecordState
    data object RecordStopping : RecordState
    /**
     * Recording carries data, so isInteractive matches it with an is check rather than ==.
     */
    data class Recording(val ongoingRecord: OngoingSdCardRecord) : RecordState
    data class RecordFinished(val record: CameraRecord) : RecordState
    data class Error(val error: Throwable) : RecordState

    // True while a record is starting, running or stopping.
    fun isInteractive(): Boolean = this == RecordStarting
            || this == RecordStopping
            || this is Recording
}

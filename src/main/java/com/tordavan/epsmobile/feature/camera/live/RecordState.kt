package com.tordavan.epsmobile.feature.camera.live

import com.tordavan.epsmobile.core.model.camera.CameraRecord
import com.tordavan.epsmobile.core.model.camera.OngoingSdCardRecord

sealed interface RecordState {

    /**
     * RecordIdleState, RecordFinishedState and RecordErrorState are the states for which isInteractive returns false.
     */
    data object RecordIdleState : RecordState
    data object RecordStartingState : RecordState
    data object RecordStoppingState : RecordState
    /**
     * RecordingState carries data, so isInteractive matches it with an is check rather than ==.
     */
    data class RecordingState(val ongoingRecord: OngoingSdCardRecord) : RecordState
    data class RecordFinishedState(val record: CameraRecord) : RecordState
    data class RecordErrorState(val error: Throwable) : RecordState

    // True while a record is starting, running or stopping.
    fun isInteractive(): Boolean = this == RecordStartingState
            || this == RecordStoppingState
            || this is RecordingState
}

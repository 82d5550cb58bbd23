package com.tordavan.epsmobile.feature.camera.configuration.formatmemorycard

/**
 * Sealed interface representing the state of the format memory card operation.
 * This interface is used to manage the UI state of the format memory card screen.
 */
sealed interface FormatMemoryCardState {
    /**
     * State indicating that the format memory card operation has not started.
     */
    object Idle : FormatMemoryCardState

    /**
     * State indicating that the format memory card operation is in progress.
     *
     * @property percent The percentage of completion for the format operation.
     */
    data class InProgress(val percent: Int,) : FormatMemoryCardState

    /**
     * State indicating that the format memory card operation has completed.
     */
    object Done : FormatMemoryCardState

    /**
     * State indicating that an error occurred during the format operation.
     */
    object Error : FormatMemoryCardState
}

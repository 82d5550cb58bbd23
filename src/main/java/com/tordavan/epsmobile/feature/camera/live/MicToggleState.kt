package com.tordavan.epsmobile.feature.camera.live

/**
 * State of the microphone toggle.
 */
sealed interface MicToggleState {
    /** A change to [requestedState] is in progress. */
    data class Loading(
        val requestedState: Boolean,
    ) : MicToggleState

    /** No change in progress; [enabled] is the current state. */
    data class Idle(
        val enabled: Boolean,
    ) : MicToggleState

    /** The microphone toggle is not available. */
    data object Unavailable : MicToggleState

    /** A change to [requestedState] failed with [error]. */
    data class Error(
        val error: Throwable,
        val requestedState: Boolean,
    ) : MicToggleState
}

package com.tordavan.epsmobile.feature.camera.live

/**
 * State of the microphone toggle.
 */
sealed interface MicToggleState {
    /** A change to [requestedState] is in progress. */
    data class MicToggleLoading(
        val requestedState: Boolean,
    ) : MicToggleState

    /** No change in progress; [enabled] is the current state. */
    data class MicToggleIdle(
        val enabled: Boolean,
    ) : MicToggleState

    /** The microphone toggle is not available. */
    data object MicToggleUnavailable : MicToggleState

    /** A change to [requestedState] failed with [error]. */
    data class MicToggleError(
        val error: Throwable,
        val requestedState: Boolean,
    ) : MicToggleState
}

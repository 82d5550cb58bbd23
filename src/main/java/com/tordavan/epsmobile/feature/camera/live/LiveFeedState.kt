package com.tordavan.epsmobile.feature.camera.live

import com.tordavan.epsmobile.core.model.WsError

/**
 * State of the live-feed content area.
 *
 * A small flat sealed interface with three states: Idle, Loading and Error(error), where
 * Error carries the [WsError] of the failed request.
 */
internal sealed interface LiveFeedState {
    data object Idle : LiveFeedState

    data object Loading : LiveFeedState

    /**
     * Error keeps only the WsError of the failed request. No other feed data is held.
     */
    data class Error(
        val error: WsError,
    ) : LiveFeedState
}

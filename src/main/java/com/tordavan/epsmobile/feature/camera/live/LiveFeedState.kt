package com.tordavan.epsmobile.feature.camera.live

import com.tordavan.epsmobile.core.model.WsError

/**
 * State of the live-feed content area.
 *
 * A small flat sealed interface with three states: Idle, Loading and Error(error), where
 * Error carries the [WsError] of the failed request.
 */
sealed interface LiveFeedState {
    data object FeedIdle : LiveFeedState

    data object FeedLoading : LiveFeedState

    /**
     * FeedError keeps only the WsError of the failed request. No other feed data is held.
     */
    data class FeedError(
        val error: WsError,
    ) : LiveFeedState
}

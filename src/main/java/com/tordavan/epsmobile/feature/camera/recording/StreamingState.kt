/*
 * Result of preparing a stream: loading, a playable URI with its sound flag, or a WsError failure.
 */
package com.tordavan.epsmobile.feature.camera.recording

import com.tordavan.epsmobile.core.model.WsError

sealed interface StreamingState {
    data object Loading : StreamingState
    data class Success(val streamingUri: String, val hasSound: Boolean) : StreamingState
    data class Error(val error: WsError) : StreamingState
}

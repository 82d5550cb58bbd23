package com.tordavan.epsmobile.feature.camera.live

sealed interface StreamState {
    /**
     * Only Success carries playback data; Loading and Error have no uri, ratio or capabilities.
     */
    data class Success(
        val streamingUri: String,
        val aspectRatio: Float,
        val audioCodec: String,
        val capabilities: CameraCapabilities
    ) : StreamState

    data object Loading : StreamState

    data class Error(val error: Throwable) : StreamState
}

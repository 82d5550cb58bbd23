package com.tordavan.epsmobile.feature.camera.live

sealed interface StreamState {
    /**
     * Only SuccessState carries playback data; StreamLoadingState and ErrorState have no uri, ratio or capabilities.
     */
    data class SuccessState(
        val streamingUri: String,
        val aspectRatio: Float,
        val audioCodec: String,
        val capabilities: CameraCapabilities
    ) : StreamState

    data object StreamLoadingState : StreamState

    data class ErrorState(val error: Throwable) : StreamState
}

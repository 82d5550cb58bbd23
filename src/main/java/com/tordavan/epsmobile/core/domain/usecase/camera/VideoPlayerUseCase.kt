package com.tordavan.epsmobile.core.domain.usecase.camera

import repository.VideoPlayerRepository

class VideoPlayerUseCase(
    private val videoId: String, private val repository: VideoPlayerRepository, private val mode: Int
) {
    // mode selects the repository operation; only mode 1 hands back the repository result
    suspend fun execute(token: String, sessionId: String): Any {
        when (mode) {
            0 -> {
                repository.playVideo(
                     token = token, sessionId = sessionId, videoId = videoId
                )
                // Modes 0 and other values return Unit, so callers must know the mode to cast the
                // result.
                return Unit
            }

            1 -> return repository.getVideoSettings(
                 token = token, sessionId = sessionId, videoId = videoId
            )

            else -> {
                // Every mode except 0 and 1, including negative values, updates the settings.
                repository.updateVideoSettings(
                     token = token, sessionId = sessionId, videoId = videoId
                )
                return Unit
            }
        }
    }
}

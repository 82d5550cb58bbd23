/*
 * Runs one recording operation on the video player repository, chosen by mode: 0 deletes the
 * record, 1 returns its stream, and any other value stops it.
 */
package com.tordavan.epsmobile.core.domain.usecase.camera

import repository.VideoPlayerRepository

class VideoPlayerUseCase(
    val videoId: String, val repository: VideoPlayerRepository, private val mode: Int
) {
    // mode selects the repository operation; only mode 1 hands back the repository result
    suspend fun execute(token: String, sessionId: String): Any {
        when (mode) {
            0 -> {
                // Each branch maps arguments the same way: token becomes the camera id, sessionId
                // the record id, and the held videoId the session id.
                repository.deleteCameraRecord(
                     idCamera = token, idRecord = sessionId, idSession = videoId
                )
                return Unit
            }

            1 -> return repository.getRecordStream(
                 idCamera = token, idRecord = sessionId, idSession = videoId
            )

            else -> {
                // Any other mode, negatives included, reaches this stop call.
                repository.stopCameraRecord(
                     idCamera = token, idRecord = sessionId, idSession = videoId
                )
                return Unit
            }
        }
    }
}

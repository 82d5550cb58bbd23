/*
 * Holds a camera id and repository; awaiting remove asks the repository to refresh cameras,
 * passing that id as the session id.
 */
package com.tordavan.epsmobile.core.domain.usecase.camera

import repository.CameraRepository

class CameraRemovalUseCase(
    val cameraId: String, val repository: CameraRepository, mode: Int
) {
    suspend fun remove() {
        (repository).refreshCameras(
            sessionId = cameraId)
    }
}

package com.tordavan.epsmobile.core.domain.usecase.camera

import repository.CameraRepository

class CameraRemovalUseCase(
    private val cameraId: String, private val repository: CameraRepository, mode: Int
) {
    /**
     * remove() passes cameraId as the authorizationToken argument of refreshCameras.
     */
    suspend fun remove() {
        (repository).refreshCameras(
            authorizationToken = cameraId)
    }
}

/*
 * Asks the repository to update the stored camera's firmware for a user and returns true only when
 * the resulting state is InProgress. Any other state gives false.
 */
package com.tordavan.epsmobile.core.domain.usecase.camera

import app.camera.CameraState
import repository.CameraRepository

class UpdateFirmwareCameraUseCase(
    private val cameraId: String,
    private val repository: CameraRepository,
) {
    suspend operator fun invoke(userId: String): Boolean {
        val state = repository.updateCameraFirmware(userId, cameraId)
        return state is CameraState.InProgress
    }
}

/*
 * Writes a copy of the camera to the database with its thumbnail state taken from the given URI.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import com.tordavan.epsmobile.core.model.camera.Camera
import app.mapper.toCameraEntity

internal suspend fun CameraRepositoryImpl.updateCameraSnapshotUri(
        camera: Camera,
        currentUri: String?,
    ) {
        cameraDao.updateCamera(
            camera
                .copy(
                    thumbnail = currentUri?.let { Camera.ThumbnailState.Success(it, false) } ?: Camera.ThumbnailState.Idle,
                ).toCameraEntity(),
        )
    }

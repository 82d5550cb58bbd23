/*
 * Refreshes one camera's recording state by calling isCameraRecording with its id and the session
 * id; any result is ignored.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import com.tordavan.epsmobile.core.model.camera.Camera

internal suspend fun CameraRepositoryImpl.refreshCameraRecording(
        camera: Camera,
        sessionId: String,
    ) {
        isCameraRecording(cameraId = camera.cameraId, sessionId = sessionId)
    }

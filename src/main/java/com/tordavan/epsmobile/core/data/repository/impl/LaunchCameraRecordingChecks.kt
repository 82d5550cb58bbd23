/*
 * Starts a recording-status check for each stored camera whose SD card is usable, after converting
 * each entity to a Camera.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import com.tordavan.epsmobile.database.model.CameraEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.mapper.toCamera

internal fun CameraRepositoryImpl.launchCameraRecordingChecks(
        scope: CoroutineScope,
        cameras: List<CameraEntity>,
        sessionId: String,
    ) {
        cameras
            .map(CameraEntity::toCamera)
            .filter { it.isSdCardUsable() }
            .forEach { camera ->
                scope.launch {
                    refreshCameraRecording(camera = camera, sessionId = sessionId)
                }
            }
    }

/*
 * Bundles a camera id with the camera repository used for recording calls.
 */
package com.tordavan.epsmobile.core.domain.usecase.camera

import repository.CameraRepository

class CameraRecordingParams(
    val cameraId: String,
    val repository: CameraRepository
)

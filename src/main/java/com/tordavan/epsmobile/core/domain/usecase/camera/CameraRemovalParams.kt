/*
 * Groups a camera id and camera repository as arguments for camera removal.
 */
package com.tordavan.epsmobile.core.domain.usecase.camera

import repository.CameraRepository

class CameraRemovalParams(
    val cameraId: String,
    val repository: CameraRepository,
    mode: Int
) {
    }

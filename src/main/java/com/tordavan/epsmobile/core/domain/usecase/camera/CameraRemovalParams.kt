package com.tordavan.epsmobile.core.domain.usecase.camera

import repository.CameraRepository

/**
 * mode is taken by the constructor but not stored as a property.
 */
class CameraRemovalParams(
    private val cameraId: String,
    private val repository: CameraRepository,
    mode: Int
) {
    }

/*
 * Bundles a camera id with a camera repository for status lookups.
 */
package com.tordavan.epsmobile.core.domain.usecase.camera

import repository.CameraRepository

class CameraStatusParams(val cameraId: String, val repository: CameraRepository, mode: Int)

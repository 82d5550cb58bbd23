/*
 * Bundles a camera id with a camera repository into one argument object.
 */
package com.tordavan.epsmobile.core.domain.usecase.camera

import repository.CameraRepository

class CameraIdParams(val cameraId: String, val repository: CameraRepository, mode: Int)

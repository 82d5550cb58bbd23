/*
 * Bundles a camera id with the camera repository used for settings calls.
 */
package com.tordavan.epsmobile.core.domain.usecase.camera

import repository.CameraRepository

class CameraSettingsParams(val cameraId: String, val repository: CameraRepository) {
}

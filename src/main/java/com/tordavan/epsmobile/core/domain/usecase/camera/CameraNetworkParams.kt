/*
 * Pairs a camera id with the camera network repository that serves it.
 */
package com.tordavan.epsmobile.core.domain.usecase.camera

import repository.CameraNetworkRepository

class CameraNetworkParams(val cameraId: String, val repository: CameraNetworkRepository)

/*
 * Bundles a camera id with a camera network repository for one call.
 */
package com.tordavan.epsmobile.core.domain.usecase.camera

import repository.CameraNetworkRepository

class CameraNetworkArgs(val cameraId: String, val repository: CameraNetworkRepository)

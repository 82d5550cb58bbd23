/*
 * Fetches a camera's Wi-Fi networks for a user and returns them with the highest quality first,
 * breaking ties by SSID.
 */
package com.tordavan.epsmobile.core.domain.usecase.camera

import app.camera.CameraWifi
import repository.CameraNetworkRepository

class GetCameraWifiListUseCase(
    private val cameraId: String,
    private val repository: CameraNetworkRepository,
) {
    suspend operator fun invoke(userId: String): List<CameraWifi> {
        val wifis = repository.getWifiListByCameraId(cameraId, userId)
        return wifis.sortedWith(WifiNetworkComparator(WifiSignalComparator()))
    }
}

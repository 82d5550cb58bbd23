package repository

import app.camera.CameraWifi
import com.tordavan.epsmobile.core.model.camera.Camera.Connection as CameraConnectionStatus

/** The network of a camera: its connection, the Wi-Fi networks it sees, its Wi-Fi credentials. */
interface CameraNetworkRepository {
    suspend fun deleteCameraConnection(idSession: String, cameraId: String)

    suspend fun getCameraConnectionStatus(cameraId: String, idSession: String): CameraConnectionStatus

    suspend fun getWifiListByCameraId(idSession: String, cameraId: String): List<CameraWifi>

    suspend fun setWifiCredentials(ssid: String, password: String, cameraId: String, idSession: String): CameraConnectionStatus
}

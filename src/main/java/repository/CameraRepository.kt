package repository

import app.camera.CameraSoundPrivateModeConfig
import app.camera.CameraState
import app.camera.IsCameraRecordingDetails
import com.tordavan.epsmobile.core.model.camera.Camera
import com.tordavan.epsmobile.core.model.camera.PublicRecordingAuthorization
import com.tordavan.epsmobile.core.model.camera.SdCardFormatStatus
import kotlinx.coroutines.flow.Flow

/**
 * The customer's cameras: the stored list and its refresh from the server, the global sound and
 * private mode settings, each camera's settings, SD card and firmware.
 */
interface CameraRepository {
    /** Whether the session has the camera sound and private mode feature; read once. */
    val featureEnabled: Boolean

    fun getCamerasFlow(sessionId: String): Flow<List<Camera>>

    fun getCameraGlobalConfigFlow(sessionId: String): Flow<CameraSoundPrivateModeConfig?>

    fun getPublicRecordingAuthorizationFlow(sessionId: String): Flow<PublicRecordingAuthorization?>

    /** The firmware update of the camera, polled until it is over (at most four minutes). */
    fun getFirmwareUpdateProgress(cameraId: String, sessionId: String): Flow<CameraState>

    /** The stored camera, again at each change of its row. */
    fun observeCamera(cameraId: String): Flow<Camera>

    suspend fun getCamera(cameraId: String): Camera?

    /** The labels of every stored camera but the given one. */
    suspend fun getLabels(cameraId: String): List<String>

    suspend fun refreshCameraGlobalConfig(sessionId: String)

    suspend fun refreshCameras(sessionId: String)

    suspend fun updateCameraName(sessionId: String, camera: Camera)

    suspend fun updateCameraFlipMode(sessionId: String, camera: Camera)

    suspend fun updateCameraResolution(sessionId: String, camera: Camera)

    suspend fun updateCameraAnimalMode(sessionId: String, camera: Camera)

    suspend fun setPrivateModeEnabled(sessionId: String, enabled: Boolean)

    suspend fun setCameraSoundEnabled(sessionId: String, enabled: Boolean)

    /** Saves a new snapshot of the camera and returns its file path, or null when it failed. */
    suspend fun getSnapshotForCamera(sessionId: String, camera: Camera): String?

    suspend fun setPublicRecordingAuthorization(authorization: PublicRecordingAuthorization, sessionId: String)

    suspend fun formatCameraSdCard(cameraId: String, sessionId: String): SdCardFormatStatus

    suspend fun formatCameraSdCardWithActivation(cameraId: String, sessionId: String): SdCardFormatStatus

    suspend fun updateCameraFirmware(cameraId: String, sessionId: String): CameraState

    suspend fun isCameraFirmwareUpdateFinished(cameraId: String, sessionId: String): Boolean

    suspend fun isCameraRecording(cameraId: String, sessionId: String): IsCameraRecordingDetails

    suspend fun updateCameraSdCardAutoRecording(sessionId: String, cameraId: String, enabled: Boolean)
}

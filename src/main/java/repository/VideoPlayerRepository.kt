package repository

import app.camera.VideoStream
import com.tordavan.epsmobile.core.model.camera.Direction
import com.tordavan.epsmobile.core.model.camera.OngoingSdCardRecord
import java.time.ZonedDateTime

/**
 * Live video and SD card recordings of a camera: streams, moves, light, manual recording,
 * download and deletion of a record.
 */
interface VideoPlayerRepository {
    suspend fun deleteCameraRecord(idCamera: String, idRecord: String, idSession: String)

    /** The address to download the record from. */
    suspend fun downloadCameraRecord(idCamera: String, idRecord: String, startDate: ZonedDateTime, idSession: String): String

    suspend fun getCameraLiveStream(idCamera: String, idSession: String): VideoStream

    suspend fun getRecordStream(idCamera: String, idRecord: String, idSession: String): VideoStream

    suspend fun moveCamera(cameraId: String, direction: Direction, sessionId: String)

    suspend fun saveCameraPosition(cameraId: String, sessionId: String)

    suspend fun setCameraLight(idCamera: String, idSession: String, lightOn: Boolean)

    suspend fun startCameraRecord(idCamera: String, idSession: String): OngoingSdCardRecord

    suspend fun stopCameraRecord(idCamera: String, idRecord: String, idSession: String)
}

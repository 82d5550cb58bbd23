/*
 * Turns video responses into camera-side models: a recording status with any ongoing SD-card
 * record, and a stream built from its location parts and camera options. Missing camera options
 * are replaced with defaults, while a missing local record leaves ongoingRecord null.
 */
package app.mapper

import app.camera.IsCameraRecordingDetails as CameraRecordingDetails
import app.camera.VideoStream
import com.tordavan.epsmobile.core.model.camera.CameraRecord
import com.tordavan.epsmobile.core.model.camera.OngoingSdCardRecord
import com.tordavan.epsmobile.core.network.model.video.IsCameraRecordingResponseDto
import com.tordavan.epsmobile.core.network.model.video.VideoStreamResponseDto
import java.time.Instant

fun IsCameraRecordingResponseDto.toCameraRecordingStatus() = CameraRecordingDetails(
    isRecording = recording,
    ongoingRecord = localRecordDto?.let { localRecordDto ->
        OngoingSdCardRecord(
            id = localRecordDto.recordId,
            startDate = Instant.ofEpochMilli(localRecordDto.startDate),
            type = CameraRecord.Type.values().find { cameraRecordType ->
                cameraRecordType.name.equals(
                    localRecordDto.type.name,
                    true
                )
            } ?: CameraRecord.Type.MANUAL
        )
    }
)

fun VideoStreamResponseDto.toVideoStream() = VideoStream(
    streamer + file,
    this.cameraOptions?.let { cameraOptionsDto ->
        VideoStream.CameraOptions(
            cameraOptionsDto.pan,
            cameraOptionsDto.tilt,
            cameraOptionsDto.center,
            cameraOptionsDto.led,
            cameraOptionsDto.ledActivated,
            cameraOptionsDto.inSound,
            cameraOptionsDto.wifiCapable,
            cameraOptionsDto.hasSDCard,
        )
    } ?: VideoStream.CameraOptions(
        isPanoramic = false,
        hasTilt = false,
        isCentered = false,
        canChangeLight = false,
        isLightOn = false,
        hasSound = false,
        hasWifiCapability = false,
        hasSDCard = false,
    )
)

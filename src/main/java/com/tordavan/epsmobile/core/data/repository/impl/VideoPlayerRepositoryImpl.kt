/*
 * Implements the video player repository by turning each call into a request DTO for the camera
 * API, sending it, and mapping the reply into a domain value. Every method wraps its work in the
 * same try/catch. The catch hands any Throwable to the error mapper, together with a converter
 * from WsErrorDto, and throws whatever that returns, so callers see one error path. Starting and
 * stopping a recording also update the ongoing record held by the camera repository. That update
 * happens only after the API call returns, so the shared state follows what the server accepted.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import camera.CameraApi
import com.tordavan.epsmobile.core.model.camera.CameraRecord
import com.tordavan.epsmobile.core.model.camera.Direction
import com.tordavan.epsmobile.core.model.camera.OngoingSdCardRecord
import com.tordavan.epsmobile.core.network.model.WsErrorDto
import com.tordavan.epsmobile.core.network.model.camera.MoveCameraRequestDto
import com.tordavan.epsmobile.core.network.model.camera.SaveCameraDefaultPositionRequestDto
import com.tordavan.epsmobile.core.network.model.video.CameraRecordStreamRequestDto
import com.tordavan.epsmobile.core.network.model.video.DeleteCameraRecordsRequestDto
import com.tordavan.epsmobile.core.network.model.video.DownloadCameraRecordRequestDto
import com.tordavan.epsmobile.core.network.model.video.SetCameraLightRequestDto
import com.tordavan.epsmobile.core.network.model.video.StartCameraRecordRequestDto
import com.tordavan.epsmobile.core.network.model.video.StopCameraRecordRequestDto
import com.tordavan.epsmobile.core.network.utils.ErrorMapper
import app.mapper.toWsError as asModel
import app.mapper.toVideoStream
import repository.CameraRepository
import repository.VideoPlayerRepository
import app.camera.VideoStream
import java.time.Instant
import java.time.ZonedDateTime

/**
 * Holds no state of its own; the only shared state it touches is the ongoing record kept by
 * cameraRepository.
 */
class VideoPlayerRepositoryImpl(
    private val apiService: CameraApi,
    private val cameraRepository: CameraRepository,
    private val errorMapper: ErrorMapper,
) : VideoPlayerRepository {

    override suspend fun deleteCameraRecord(
        idCamera: String,
        idRecord: String,
        idSession: String,
    ) {
        try {
            // The request takes a batch of items, so the single camera and record pair is wrapped
            // in a one-item list.
            apiService.deleteRecords(
                DeleteCameraRecordsRequestDto(
                    idSession = idSession,
                    items = listOf(
                        DeleteCameraRecordsRequestDto.DeleteCameraRecordItem(
                            idCamera = idCamera,
                            idRecord = idRecord,
                        ),
                    ),
                ),
            )
        } catch (throwable: Throwable) {
            throw errorMapper.toWsError(throwable, WsErrorDto::asModel)
        }
    }

    override suspend fun downloadCameraRecord(
        idCamera: String,
        idRecord: String,
        startDate: ZonedDateTime,
        idSession: String,
    ): String {
        try {
            // The start date is sent as epoch milliseconds, so its zone changes only which instant
            // is meant, not how it is encoded: a moment one second after the epoch gives 1000
            // whatever its offset. Only the url field of the reply is returned.
            return apiService.getDownloadUrl(
                DownloadCameraRecordRequestDto(
                    startDate = startDate.toInstant().toEpochMilli(),
                    idSession = idSession,
                    idCamera = idCamera,
                    idRecord = idRecord,
                    system = PlatformConstants.platformHeader,
                ),
            ).url
        } catch (throwable: Throwable) {
            throw errorMapper.toWsError(throwable, WsErrorDto::asModel)
        }
    }

    override suspend fun getCameraLiveStream(
        idCamera: String,
        idSession: String,
    ): VideoStream {
        try {
            val dto = apiService.getLiveStream(
                sessionId = idSession,
                cameraId = idCamera,
                system = PlatformConstants.platformHeader,
            )
            // The conversion runs inside the try, so a failure while mapping the reply is routed
            // through the error mapper just like a network failure.
            return dto.toVideoStream()
        } catch (throwable: Throwable) {
            throw errorMapper.toWsError(throwable, WsErrorDto::asModel)
        }
    }

    override suspend fun getRecordStream(
        idCamera: String,
        idRecord: String,
        idSession: String,
    ): VideoStream {
        try {
            // Same flow as the live stream, except that the record to play is named in a request
            // body rather than passed as separate arguments.
            val dto = apiService.playRecord(
                CameraRecordStreamRequestDto(
                    idSession = idSession,
                    idCamera = idCamera,
                    idRecord = idRecord,
                    system = PlatformConstants.platformHeader,
                ),
            )
            return dto.toVideoStream()
        } catch (throwable: Throwable) {
            throw errorMapper.toWsError(throwable, WsErrorDto::asModel)
        }
    }

    override suspend fun moveCamera(
        cameraId: String,
        direction: Direction,
        sessionId: String,
    ) {
        try {
            apiService.moveCamera(
                request = MoveCameraRequestDto(
                    idCamera = cameraId,
                    idSession = sessionId,
                    orientationCamera = when (direction) {
                        Direction.LEFT -> MoveCameraRequestDto.Direction.LEFT
                        Direction.RIGHT -> MoveCameraRequestDto.Direction.RIGHT
                        Direction.UP -> MoveCameraRequestDto.Direction.UP
                        Direction.DOWN -> MoveCameraRequestDto.Direction.DOWN
                        // STOP and DEFAULT travel through the same move request as the four
                        // directions, not through separate calls.
                        Direction.STOP -> MoveCameraRequestDto.Direction.STOP
                        Direction.DEFAULT -> MoveCameraRequestDto.Direction.DEFAULT
                    },
                ),
            )
        } catch (throwable: Throwable) {
            throw errorMapper.toWsError(throwable, WsErrorDto::asModel)
        }
    }

    override suspend fun saveCameraPosition(
        cameraId: String,
        sessionId: String,
    ) {
        try {
            // The request carries no position, only the session and camera ids.
            apiService.saveDefaultPosition(
                request = SaveCameraDefaultPositionRequestDto(
                    idSession = sessionId,
                    idCamera = cameraId,
                ),
            )
        } catch (throwable: Throwable) {
            throw errorMapper.toWsError(throwable, WsErrorDto::asModel)
        }
    }

    override suspend fun setCameraLight(
        idCamera: String,
        idSession: String,
        lightOn: Boolean,
    ) {
        try {
            apiService.setCameraLight(
                SetCameraLightRequestDto(
                    idSession = idSession,
                    idCamera = idCamera,
                    system = PlatformConstants.platformHeader,
                    cameraLight =
                        if (lightOn) {
                            // The boolean maps directly: true sends LIGHT_ON and false sends
                            // LIGHT_OFF.
                            SetCameraLightRequestDto.LightState.LIGHT_ON
                        } else {
                            SetCameraLightRequestDto.LightState.LIGHT_OFF
                        },
                ),
            )
        } catch (throwable: Throwable) {
            throw errorMapper.toWsError(throwable, WsErrorDto::asModel)
        }
    }

    override suspend fun startCameraRecord(
        idCamera: String,
        idSession: String,
    ): OngoingSdCardRecord {
        try {
            // Only the record id is read from the reply. If this call throws, no ongoing record is
            // stored and the error is mapped like the others.
            val idRecord = apiService.startRecording(
                StartCameraRecordRequestDto(
                    idSession = idSession,
                    idCamera = idCamera,
                ),
            ).idRecord

            // The start date is read from the local clock after the server replied, not taken from
            // the reply. Records started here are always typed MANUAL.
            val ongoingRecord = OngoingSdCardRecord(
                id = idRecord,
                startDate = Instant.now(),
                type = CameraRecord.Type.MANUAL,
            )

            (cameraRepository as CameraRepositoryImpl).updateCameraOngoingRecord(
                cameraId = idCamera,
                ongoingRecord = ongoingRecord,
            )

            // The same object that was stored in the camera repository is returned to the caller.
            return ongoingRecord
        } catch (throwable: Throwable) {
            throw errorMapper.toWsError(throwable, WsErrorDto::asModel)
        }
    }

    override suspend fun stopCameraRecord(
        idCamera: String,
        idRecord: String,
        idSession: String,
    ) {
        try {
            // The ongoing record is cleared only after stopRecording returns. If the call throws,
            // the camera keeps its ongoing record and the caller gets the mapped error.
            apiService.stopRecording(
                StopCameraRecordRequestDto(
                    idSession = idSession,
                    idCamera = idCamera,
                    idRecord = idRecord,
                ),
            )

            (cameraRepository as CameraRepositoryImpl).updateCameraOngoingRecord(
                cameraId = idCamera,
                ongoingRecord = null,
            )
        } catch (throwable: Throwable) {
            throw errorMapper.toWsError(throwable, WsErrorDto::asModel)
        }
    }
}

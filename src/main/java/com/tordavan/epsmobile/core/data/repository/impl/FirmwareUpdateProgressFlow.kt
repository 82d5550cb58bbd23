/*
 * Runs a camera firmware update to its end as a stream of CameraState values.
 * FirmwareUpdateProgressRequest fetches each progress response, FirmwareUpdateStatusEmitter emits
 * each retried one, and FirmwareUpdateOkCheck decides when polling stops. After an OK response,
 * the repository confirms the update finished and refreshes its cameras before the final status
 * goes out. Any failed step emits Error and stops.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import app.camera.CameraState
import app.mapper.toFirmwareUpdateStatus
import com.tordavan.epsmobile.core.network.ServicePoller
import com.tordavan.epsmobile.core.network.model.CameraFirmwareUpdateResponseDto
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class FirmwareUpdateProgressFlow(
    private val repository: CameraRepositoryImpl,
    private val sessionId: String,
    private val cameraId: String,
) {
    suspend operator fun invoke(flow: FlowCollector<CameraState>) {
        // Polls the update progress for up to four minutes, emitting every polled status
        val firstUpdate = ServicePoller.pollUntil(
            timeOut = 4.toDuration(DurationUnit.MINUTES),
            block = { FirmwareUpdateProgressRequest(repository, sessionId, cameraId)() },
            onRetry = { FirmwareUpdateStatusEmitter(flow)(it) },
            condition = { FirmwareUpdateOkCheck()(it) },
        )
        // The returned response is tested again here, so a non-OK status ends the stream with
        // Error before the finish check is reached.
        if (firstUpdate.status != CameraFirmwareUpdateResponseDto.Status.OK) {
            flow.emit(CameraState.Error)
            return
        }
        val updateFinished = repository.isCameraFirmwareUpdateFinished(cameraId, sessionId)
        if (!updateFinished) {
            flow.emit(CameraState.Error)
            return
        }
        // 99 is emitted before the camera refresh, so collectors see near-complete progress while
        // it runs. The final status is mapped from the OK response only after the refresh.
        flow.emit(CameraState.InProgress(99))
        repository.refreshCamerasInternal(sessionId)
        flow.emit(firstUpdate.toFirmwareUpdateStatus())
    }
}

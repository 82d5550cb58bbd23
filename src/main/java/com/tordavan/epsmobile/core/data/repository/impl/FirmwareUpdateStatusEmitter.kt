/*
 * Maps each polled firmware response to a CameraState and emits it on the collector given at
 * construction, one emission per call.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import app.camera.CameraState
import app.mapper.toFirmwareUpdateStatus
import com.tordavan.epsmobile.core.network.model.CameraFirmwareUpdateResponseDto
import kotlinx.coroutines.flow.FlowCollector

internal class FirmwareUpdateStatusEmitter(
    private val flow: FlowCollector<CameraState>,
) {
    suspend operator fun invoke(dto: CameraFirmwareUpdateResponseDto) {
        flow.emit(dto.toFirmwareUpdateStatus())
    }
}

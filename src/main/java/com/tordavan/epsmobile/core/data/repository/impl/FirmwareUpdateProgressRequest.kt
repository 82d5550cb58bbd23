/*
 * Builds the request for one firmware progress poll from the session and camera ids and sends it
 * through the repository's api, returning the server's response as is.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import com.tordavan.epsmobile.core.network.model.CameraFirmwareUpdateRequestDto
import com.tordavan.epsmobile.core.network.model.CameraFirmwareUpdateResponseDto

internal class FirmwareUpdateProgressRequest(
    private val repository: CameraRepositoryImpl,
    private val sessionId: String,
    private val cameraId: String,
) {
    suspend operator fun invoke(): CameraFirmwareUpdateResponseDto {
        val updateRequest = CameraFirmwareUpdateRequestDto(
            idSession = sessionId,
            idCamera = cameraId
        )
        return repository.api.getFirmwareUpdateProgress(updateRequest)
    }
}

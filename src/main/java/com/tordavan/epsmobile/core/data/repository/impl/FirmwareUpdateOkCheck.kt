/*
 * Decides whether a firmware update response counts as successful: true only when its status is
 * OK.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import com.tordavan.epsmobile.core.network.model.CameraFirmwareUpdateResponseDto

internal class FirmwareUpdateOkCheck {
    suspend operator fun invoke(dto: CameraFirmwareUpdateResponseDto): Boolean {
        return dto.status == CameraFirmwareUpdateResponseDto.Status.OK
    }
}

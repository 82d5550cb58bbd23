/*
 * Pairs a three-constant Status with an Int pourcent, for a dedicated Moshi adapter.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CameraFirmwareUpdateResponseDto(
    val status: Status,
    val pourcent: Int,
) {
    enum class Status { IN_PROGRESS, ERROR, OK }
}

/*
 * Holds a Status of IN_PROGRESS, ERROR or OK together with an integer pourcent.
 */
package com.tordavan.epsmobile.core.network.model.camera

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CameraSdCardFormatResponseDto(
    val status: Status,
    val pourcent: Int
) {
    enum class Status { IN_PROGRESS, ERROR, OK }
}

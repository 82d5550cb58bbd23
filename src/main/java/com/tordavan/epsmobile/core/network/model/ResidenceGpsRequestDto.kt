/*
 * Request body pairing a session id with optional GPS coordinates, either of which may be null.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResidenceGpsRequestDto(
    val idSession: String,
    val gpsX: Double?,
    val gpsY: Double?,
)

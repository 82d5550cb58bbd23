/*
 * Session id plus the temperature rule id strings to delete, mapped by Moshi.
 */
package com.tordavan.epsmobile.core.network.model.signo.request.delete

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TemperatureDeletionRequestDto(
    val idSession: String,
    val idTemperatureRules: List<String>
)

package com.tordavan.epsmobile.core.network.model.signo.common

import com.squareup.moshi.JsonClass

/**
 * Création d'un périphérique thermomètre.
 *
 * [id] : identifiant du thermomètre.
 */
@JsonClass(generateAdapter = true)
data class TemperatureDeviceCreateDto(
    val id: String,
)

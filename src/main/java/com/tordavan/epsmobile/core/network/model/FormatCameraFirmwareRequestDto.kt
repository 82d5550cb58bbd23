/*
 * Session and camera ids plus an activation flag that defaults to true.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FormatCameraFirmwareRequestDto(
    val idSession: String,
    val idCamera: String,
    val activation: Boolean = true,
)

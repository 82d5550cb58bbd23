/*
 * Pairs two required strings, idSession and idCamera, for a dedicated Moshi adapter.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CameraFirmwareUpdateRequestDto(val idSession: String, val idCamera: String)

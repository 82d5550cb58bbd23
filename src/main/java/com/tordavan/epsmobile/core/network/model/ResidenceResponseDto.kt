/*
 * Response holding a required photo count and two optional Long values that are null when not
 * sent.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResidenceResponseDto(
    val nbPhotos: Long,
    val lastDateUploadPhoto: Long?,
    val lastDateGps: Long?
)

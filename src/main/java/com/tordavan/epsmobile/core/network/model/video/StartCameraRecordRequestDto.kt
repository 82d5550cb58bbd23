/*
 * Holds two required identifiers, idSession and idCamera, serialized by Moshi's generated adapter.
 */
package com.tordavan.epsmobile.core.network.model.video

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StartCameraRecordRequestDto(
    val idSession: String,
    val idCamera: String
)

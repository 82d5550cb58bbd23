/*
 * Holds three required strings, idSession, idCamera and idRecord, serialized by Moshi's generated
 * adapter.
 */
package com.tordavan.epsmobile.core.network.model.video

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StopCameraRecordRequestDto(
    val idSession: String,
    val idCamera: String,
    val idRecord: String
)

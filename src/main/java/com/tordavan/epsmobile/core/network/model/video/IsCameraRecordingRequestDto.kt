/*
 * Request body holding the session and camera ids for a recording-status query.
 */
package com.tordavan.epsmobile.core.network.model.video

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IsCameraRecordingRequestDto(
    val idSession: String,
    val idCamera: String,
)

/*
 * Request body for streaming one camera recording; the session, camera, record and system strings
 * are all required.
 */
package com.tordavan.epsmobile.core.network.model.video

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CameraRecordStreamRequestDto(
    val idSession: String,
    val idCamera: String,
    val idRecord: String,
    val system: String
)

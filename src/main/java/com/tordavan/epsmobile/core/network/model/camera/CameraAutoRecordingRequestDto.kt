/*
 * Holds a session id, a camera id and the autoRecordingOnPir flag, all serialised as JSON.
 */
package com.tordavan.epsmobile.core.network.model.camera

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CameraAutoRecordingRequestDto(
    val idSession: String,
    val idCamera: String,
    val autoRecordingOnPir: Boolean
)

/*
 * Pairs a session id and a camera id, both non-null strings.
 */
package com.tordavan.epsmobile.core.network.model.camera

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CameraSdCardFormatRequestDto(
    val idSession: String,
    val idCamera: String
)

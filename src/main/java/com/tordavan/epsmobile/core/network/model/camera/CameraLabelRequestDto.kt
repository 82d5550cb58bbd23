/*
 * Request body that sets a camera's label for a session, read and written through
 * CameraLabelRequestDtoJsonAdapter.
 */
package com.tordavan.epsmobile.core.network.model.camera

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CameraLabelRequestDto(
    val idSession: String,
    val idCamera: String,
    val label: String,
)

/*
 * Request body naming a session and the camera recordings to delete, each given as a camera and
 * record id pair.
 */
package com.tordavan.epsmobile.core.network.model.video

import com.squareup.moshi.JsonClass

/**
 * DeleteCameraRecordsRequest
 */
@JsonClass(generateAdapter = true)
data class DeleteCameraRecordsRequestDto(
    val idSession: String,
    val items: List<DeleteCameraRecordItem>
) {
    /**
     * One camera and record id pair; both strings are required.
     */
    @JsonClass(generateAdapter = true)
    data class DeleteCameraRecordItem(
        val idCamera: String,
        val idRecord: String
    )
}

/*
 * Holds the single required idRecord string, serialized by Moshi's generated adapter.
 */
package com.tordavan.epsmobile.core.network.model.video

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StartCameraRecordResponseDto(
    val idRecord: String
)

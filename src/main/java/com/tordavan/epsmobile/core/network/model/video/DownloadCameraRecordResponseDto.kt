/*
 * Response body for a recording download, carrying a single required url.
 */
package com.tordavan.epsmobile.core.network.model.video

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadCameraRecordResponseDto(
    val url: String,
)

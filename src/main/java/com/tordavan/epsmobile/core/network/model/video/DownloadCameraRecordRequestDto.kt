/*
 * Request body for downloading one camera recording; all five fields are non-null, and startDate
 * is a Long.
 */
package com.tordavan.epsmobile.core.network.model.video

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadCameraRecordRequestDto(
    val idSession: String,
    val idCamera: String,
    val idRecord: String,
    val startDate: Long,
    val system: String
)

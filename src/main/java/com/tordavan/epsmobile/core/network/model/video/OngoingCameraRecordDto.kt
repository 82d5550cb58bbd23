/*
 * Describes a recording in progress: its id, a Long start date and a CameraRecordDto.Type.
 */
package com.tordavan.epsmobile.core.network.model.video

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OngoingCameraRecordDto(
    val recordId: String,
    val startDate: Long,
    val type: CameraRecordDto.Type,
)

/*
 * Recording-status response: a required flag and an optional ongoing-record description.
 */
package com.tordavan.epsmobile.core.network.model.video

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IsCameraRecordingResponseDto(
    val recording: Boolean,
    val localRecordDto: OngoingCameraRecordDto?,
)

package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

// Cancel appointment request
@JsonClass(generateAdapter = true)
data class AppointmentCancelRequestDto(
    val idSession: String,
    val idMessage: String
)

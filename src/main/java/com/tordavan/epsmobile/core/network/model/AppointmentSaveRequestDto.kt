/*
 * Eight required fields, serialized by Moshi. Unlike in the cancel request, idMessage here is an
 * Int, not a String.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppointmentSaveRequestDto(
    val idSession: String,
    val idPlanning: String,
    val idMessage: Int,
    val appointmentDate: Long,
    val from: String,
    val to: String,
    val duration: Long,
    val latestFinishingTime: String
)

/*
 * A Moshi-serialized appointment record whose six fields are all required when read from JSON.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppointmentDto(
    val id: String,
    val appointmentDate: Long,
    val from: String,
    val to: String,
    val latestFinishingTime: String,
    val duration: Long
)

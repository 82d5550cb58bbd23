/*
 * Request body pairing a session id with a numeric id; both are required.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TemporaryAbsenceDeleteRequestDto(
    val idSession: String,
    val id: Long,
)

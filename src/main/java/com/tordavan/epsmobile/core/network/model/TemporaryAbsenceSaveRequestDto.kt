/*
 * Request payload in which only id is nullable; every other property must be present when read
 * from JSON.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TemporaryAbsenceSaveRequestDto(
    val idSession: String,
    val id: Long?,
    val dateDebut: Long,
    val dateFin: Long,
    val description: String
)

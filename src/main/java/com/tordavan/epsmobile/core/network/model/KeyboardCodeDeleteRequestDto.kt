/*
 * JSON model pairing a non-null idSession string with an Int numero.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KeyboardCodeDeleteRequestDto(
    val idSession: String,
    val numero: Int,
)

/*
 * Pairs two required strings, idSession and tileOrder, in one JSON object.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TileOrderRequestDto(
    val idSession: String,
    val tileOrder: String
)

/*
 * JSON model for one media entry: id, date, place and url non-null, vignette nullable.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JournalItemMediaDto(
    val id: String,
    val date: Long,
    val place: String,
    val url: String,
    val vignette: String?,
)

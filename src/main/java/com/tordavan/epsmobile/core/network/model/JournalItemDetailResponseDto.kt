/*
 * Groups photo and video media lists with action entries; any of the three lists may be null.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JournalItemDetailResponseDto(
    val photos: List<JournalItemMediaDto>?,
    val videos: List<JournalItemMediaDto>?,
    val actions: List<JournalItemActionDto>?,
)

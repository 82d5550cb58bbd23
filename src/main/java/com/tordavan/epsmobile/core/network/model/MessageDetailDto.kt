/*
 * Wraps the single required message text of a message detail.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageDetailDto(
    val message: String,
)

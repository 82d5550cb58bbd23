/*
 * Pairs a session string with a list of MessageDeletionDto entries.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessagesDeletionRequestDto(
    val idSession: String,
    val messages: List<MessageDeletionDto>
)

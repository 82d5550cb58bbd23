/*
 * Request body that carries only a session identifier string.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SessionIdOnlyRequestDto(
    val idSession: String
)

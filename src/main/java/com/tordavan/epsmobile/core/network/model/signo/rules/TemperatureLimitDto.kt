/*
 * Temperature limit read from JSON: active is required, while an absent id becomes "-1".
 */
package com.tordavan.epsmobile.core.network.model.signo.rules

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TemperatureLimitDto(
    val id: String? = "-1",
    val active: Boolean,
    val limit: String?,
)

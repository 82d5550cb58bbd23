/*
 * Session id plus water rule id strings, with a Moshi-generated JSON adapter.
 */
package com.tordavan.epsmobile.core.network.model.signo.request.delete

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WaterDeletionRequestDto(
    val idSession: String,
    val idWaterRules: List<String>
)

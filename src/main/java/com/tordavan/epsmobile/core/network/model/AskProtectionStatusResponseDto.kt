/*
 * Response with two ints that default to 0 when absent and two required ints.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AskProtectionStatusResponseDto(
    val idAction: Int = 0,
    val idDemand: Int = 0,
    val nbDays: Int,
    val nbHours: Int
)

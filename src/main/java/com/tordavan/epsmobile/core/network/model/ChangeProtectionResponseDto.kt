/*
 * Response body carrying two integer ids, each defaulting to 0 when missing.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeProtectionResponseDto(
    val idAction: Int = 0,
    val idDemand: Int = 0,
)

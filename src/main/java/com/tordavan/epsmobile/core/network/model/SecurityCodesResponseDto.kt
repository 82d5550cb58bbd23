/*
 * Wraps a response carrying a non-null list of security code entries.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SecurityCodesResponseDto(
    val codeConfidentielList: List<SecurityCodeDto>
)

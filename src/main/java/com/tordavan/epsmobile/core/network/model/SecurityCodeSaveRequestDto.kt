/*
 * Request body pairing a session id with a nested confidential-code object, both required.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SecurityCodeSaveRequestDto(
    val idSession: String,
    val codeConfidentiel: SecurityCodeDto
)

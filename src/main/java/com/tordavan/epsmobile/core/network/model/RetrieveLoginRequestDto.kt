/*
 * Request body with a last name, an email and a nested phone object, all three non-null.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RetrieveLoginRequestDto(
    val lastname: String,
    val email: String,
    val phone: PhoneNumberDto
)

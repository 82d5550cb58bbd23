/*
 * Carries six required values, one of them a nested PhoneNumberDto, and is marked for a dedicated
 * Moshi adapter.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CallBackRequestDto(
    val idSession: String,
    val originSession: String,
    val date: Long,
    val callBackType: String,
    val `object`: String,
    val phone: PhoneNumberDto,
)

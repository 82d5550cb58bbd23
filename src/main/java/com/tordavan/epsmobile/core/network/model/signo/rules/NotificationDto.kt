/*
 * Groups the phone numbers, email addresses and mobile devices that make up the notifications
 * block of an in/out rule response.
 */
package com.tordavan.epsmobile.core.network.model.signo.rules

import com.tordavan.epsmobile.core.network.model.EmailDto
import com.tordavan.epsmobile.core.network.model.PhoneNumberDto
import com.tordavan.epsmobile.core.network.model.signo.common.SmartphoneDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All three lists are nullable, so a missing key decodes to null rather than an empty list.
 */
@JsonClass(generateAdapter = true)
data class NotificationDto(
    @field:Json(name = "phone") val phone: List<PhoneNumberDto>?,
    @field:Json(name = "email") val email: List<EmailDto>?,
    @field:Json(name = "appareilsMobiles") val appareilsMobiles: List<SmartphoneDto>?
)

/*
 * Groups notification targets as phone numbers, emails and mobile device strings, each list
 * nullable so any may be left out.
 */
package com.tordavan.epsmobile.core.network.model.signo.request.save

import com.tordavan.epsmobile.core.network.model.EmailDto
import com.tordavan.epsmobile.core.network.model.PhoneNumberDto
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationRequestDto (
    val phone: List<PhoneNumberDto>?,
    val email: List<EmailDto>?,
    val appareilsMobiles: List<String>?
)

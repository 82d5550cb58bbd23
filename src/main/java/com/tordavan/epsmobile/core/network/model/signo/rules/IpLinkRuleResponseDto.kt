/*
 * Holds one IP link rule response decoded by Moshi, listing phone numbers, mail addresses and
 * mobile devices together with a notification status.
 */
package com.tordavan.epsmobile.core.network.model.signo.rules

import com.tordavan.epsmobile.core.network.model.EmailDto
import com.tordavan.epsmobile.core.network.model.PhoneNumberDto
import com.tordavan.epsmobile.core.network.model.signo.common.NotificationStatusDto
import com.tordavan.epsmobile.core.network.model.signo.common.SmartphoneDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter rejects JSON lacking id or notificationStatus; each list may be absent or
 * null, so callers must treat null apart from an empty list.
 */
@JsonClass(generateAdapter = true)
data class IpLinkRuleResponseDto(
    @param:Json(name = "id") val id: Long,
    @param:Json(name = "phones") val phones: List<PhoneNumberDto>?,
    @param:Json(name = "mails") val mails: List<EmailDto>?,
    @param:Json(name = "appareilsMobiles") val appareilsMobiles: List<SmartphoneDto>?,
    @param:Json(name = "notificationStatus") val notificationStatus: NotificationStatusDto
)

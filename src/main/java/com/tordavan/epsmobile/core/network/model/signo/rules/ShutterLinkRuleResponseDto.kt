/*
 * Describes a rule response as JSON: an Int id, phone, mail and mobile-device lists that may be
 * null or absent, and a notification status and parameter list that must both be present and
 * non-null.
 */
package com.tordavan.epsmobile.core.network.model.signo.rules

import com.tordavan.epsmobile.core.network.model.EmailDto
import com.tordavan.epsmobile.core.network.model.PhoneNumberDto
import com.tordavan.epsmobile.core.network.model.signo.common.NotificationParamDto
import com.tordavan.epsmobile.core.network.model.signo.common.NotificationStatusDto
import com.tordavan.epsmobile.core.network.model.signo.common.SmartphoneDto
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShutterLinkRuleResponseDto(
    val id: Int,
    val phones: List<PhoneNumberDto>?,
    val mails: List<EmailDto>?,
    val appareilsMobiles: List<SmartphoneDto>?,
    val notificationStatus: NotificationStatusDto,
    val notificationParameters: List<NotificationParamDto>
)

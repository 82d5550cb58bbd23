/*
 * Holds one water notification rule read from JSON: a required numeric id and a non-null
 * notificationParams list, while phones, mails, mobile devices and the water type may each be null
 * or absent.
 */
package com.tordavan.epsmobile.core.network.model.signo.rules

import com.tordavan.epsmobile.core.network.model.EmailDto
import com.tordavan.epsmobile.core.network.model.PhoneNumberDto
import com.tordavan.epsmobile.core.network.model.signo.common.NotificationParamDto
import com.tordavan.epsmobile.core.network.model.signo.common.SignoWaterTypeDto
import com.tordavan.epsmobile.core.network.model.signo.common.SmartphoneDto
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WaterRuleResponseDto(
    val id: Long,
    val phones: List<PhoneNumberDto>?,
    val mails: List<EmailDto>?,
    val appareilsMobiles: List<SmartphoneDto>?,
    val typeWaterNotification: SignoWaterTypeDto?,
    val notificationParams: List<NotificationParamDto>
)

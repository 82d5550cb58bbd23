/*
 * Temperature alert rule as exchanged in JSON: id is required, the three period fields default to
 * null when absent, and the contact lists, the low and high limits and the device list may be null
 * but have no default.
 */
package com.tordavan.epsmobile.core.network.model.signo.rules

import com.tordavan.epsmobile.core.network.model.EmailDto
import com.tordavan.epsmobile.core.network.model.PhoneNumberDto
import com.tordavan.epsmobile.core.network.model.signo.common.SignoPeriodDto
import com.tordavan.epsmobile.core.network.model.signo.common.SmartphoneDto
import com.tordavan.epsmobile.core.network.model.signo.common.TemperatureDeviceDto
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TemperatureRuleResponseDto(
    val id: Long,
    val periodDays: SignoPeriodDto? = null,
    val periodStartTime: String? = null,
    val periodEndTime: String? = null,
    val phones: List<PhoneNumberDto>?,
    val mails: List<EmailDto>?,
    val appareilsMobiles: List<SmartphoneDto>?,
    val lowRule: TemperatureLimitDto?,
    val highRule: TemperatureLimitDto?,
    val devices: List<TemperatureDeviceDto>?,
)

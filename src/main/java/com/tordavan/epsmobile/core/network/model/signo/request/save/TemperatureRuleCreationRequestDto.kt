/*
 * Holds the fields of a temperature rule save request, which Moshi serializes to JSON under the
 * same names. Only idSession and id are required; every other field may be null.
 */
package com.tordavan.epsmobile.core.network.model.signo.request.save

import com.tordavan.epsmobile.core.network.model.EmailDto
import com.tordavan.epsmobile.core.network.model.PhoneNumberDto
import com.tordavan.epsmobile.core.network.model.signo.common.SignoPeriodDto
import com.tordavan.epsmobile.core.network.model.signo.common.TemperatureDeviceCreateDto
import com.tordavan.epsmobile.core.network.model.signo.rules.TemperatureLimitDto
import com.squareup.moshi.JsonClass

/**
 * The annotation makes Moshi codegen produce TemperatureRuleCreationRequestDtoJsonAdapter for this
 * class.
 */
@JsonClass(generateAdapter = true)
data class TemperatureRuleCreationRequestDto(
    val idSession: String,
    val id: String,
    val periodDays: SignoPeriodDto?,
    val periodStartTime: String?,
    val periodEndTime: String?,
    val phones: List<PhoneNumberDto>?,
    val mails: List<EmailDto>?,
    val appareilsMobiles: List<String>?,
    val lowRule: TemperatureLimitDto?,
    val highRule: TemperatureLimitDto?,
    val devices: List<TemperatureDeviceCreateDto>?
)

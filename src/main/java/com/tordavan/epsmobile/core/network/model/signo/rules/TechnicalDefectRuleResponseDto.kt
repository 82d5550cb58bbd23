/*
 * Holds a technical-defect rule: a Long id and an isActive flag, both non-null and without
 * defaults, plus phone, mail and mobile-device lists that may be null.
 */
package com.tordavan.epsmobile.core.network.model.signo.rules

import com.tordavan.epsmobile.core.network.model.EmailDto
import com.tordavan.epsmobile.core.network.model.PhoneNumberDto
import com.tordavan.epsmobile.core.network.model.signo.common.SmartphoneDto
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TechnicalDefectRuleResponseDto(
    val id: Long,
    val isActive: Boolean,
    val phones: List<PhoneNumberDto>?,
    val mails: List<EmailDto>?,
    val appareilsMobiles: List<SmartphoneDto>?
)

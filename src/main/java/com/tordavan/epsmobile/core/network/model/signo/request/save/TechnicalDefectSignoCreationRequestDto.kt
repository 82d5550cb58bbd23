/*
 * Holds the creation request for a technical defect: session id, id, isActive flag, phone list,
 * appareilsMobiles strings and mail list. Moshi serialises it through
 * TechnicalDefectSignoCreationRequestDtoJsonAdapter.
 */
package com.tordavan.epsmobile.core.network.model.signo.request.save

import com.tordavan.epsmobile.core.network.model.EmailDto
import com.tordavan.epsmobile.core.network.model.PhoneNumberDto
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TechnicalDefectSignoCreationRequestDto(
    val idSession: String,
    val id: String,
    val isActive: Boolean,
    val phones: List<PhoneNumberDto>,
    val appareilsMobiles: List<String>,
    val mails: List<EmailDto>
)

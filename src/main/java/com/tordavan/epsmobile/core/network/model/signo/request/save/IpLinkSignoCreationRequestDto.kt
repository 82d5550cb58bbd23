package com.tordavan.epsmobile.core.network.model.signo.request.save

import com.tordavan.epsmobile.core.network.model.EmailDto
import com.tordavan.epsmobile.core.network.model.PhoneNumberDto
import com.squareup.moshi.JsonClass

/**
 * Every field is required. An empty list is accepted, but JSON null or a missing key makes its
 * adapter throw.
 */
@JsonClass(generateAdapter = true)
data class IpLinkSignoCreationRequestDto (
    val idSession: String,
    val id: String,
    val active: Boolean,
    val phones: List<PhoneNumberDto>,
    val mails: List<EmailDto>,
    val appareilsMobiles: List<String>
)

/*
 * Holds the creation request for a shutter link: session id, id, active flag, phone and mail
 * lists, and appareilsMobiles strings. Moshi serialises it through
 * ShutterLinkSignoCreationRequestDtoJsonAdapter.
 */
package com.tordavan.epsmobile.core.network.model.signo.request.save

import com.tordavan.epsmobile.core.network.model.EmailDto
import com.tordavan.epsmobile.core.network.model.PhoneNumberDto
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShutterLinkSignoCreationRequestDto(
    val idSession: String,
    val id: String,
    val active: Boolean,
    val phones: List<PhoneNumberDto>,
    val mails: List<EmailDto>,
    val appareilsMobiles: List<String>
)

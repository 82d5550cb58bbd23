/*
 * Holds the login response, where only idSession is required and every other field may be null.
 * @Keep stops code shrinking from removing or renaming it.
 */
package com.tordavan.epsmobile.core.network.model

import androidx.annotation.Keep

@Keep
data class LoginResponseDto(
    val idSession: String,
    val timeStamp: String?,
    val subscriberServicePhone: String?,
    val phones: List<PhoneNumberDto>?,
    val cellulars: List<PhoneNumberDto>?,
    val mails: List<EmailDto>?,
    val parameters: List<SessionParameterDto>?,
    val sites: List<SiteDto>?,
    val objectCallBacks: List<ObjectCallbackDto>?,
    val chgtMdpRequis: Boolean?,
)

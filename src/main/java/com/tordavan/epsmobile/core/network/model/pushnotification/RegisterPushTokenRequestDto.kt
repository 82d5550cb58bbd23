/*
 * An immutable session id, device identifier, push platform and push id, read and written as JSON
 * through Moshi.
 */
package com.tordavan.epsmobile.core.network.model.pushnotification

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterPushTokenRequestDto(
    val idSession: String,
    val identifiantAppareilHexa: String,
    val plateformePushMobile: String,
    val pushId: String,
)

/*
 * An immutable session id, push id and on/off flag, read and written as JSON through Moshi.
 */
package com.tordavan.epsmobile.core.network.model.pushnotification

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushNotificationActivationRequestDto(
    val idSession: String,
    val pushId: String,
    val isActivated: Boolean,
)

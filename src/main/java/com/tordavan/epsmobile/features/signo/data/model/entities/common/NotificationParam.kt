/*
 * Pairs a notification setting kind, taken from a fixed set of keys, with its value held as a
 * plain string.
 */
package com.tordavan.epsmobile.features.signo.data.model.entities.common

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class NotificationParam(
    val key: Key,
    val value: String
) : Serializable {
    enum class Key {
        DURATION, THRESHOLD, DAY, BEGIN_HOUR, END_HOUR, CANAL
    }
}

/*
 * Holds an error's keyMessage and Level. @Keep stops the Android shrinker from removing or
 * renaming the class, and toString prints both properties.
 */
package com.tordavan.epsmobile.core.network.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class WsErrorDto(
    val keyMessage: String,
    val level: Level
) {
    enum class Level {
        CONNECTION, METIER, VIDEO, INFORMATION, BUSINESS, TECHNICAL, AUTRES, NETWORK
    }

    override fun toString(): String = "WsErrorDto(keyMessage=$keyMessage, level=$level)"
}

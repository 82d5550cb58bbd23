package com.tordavan.epsmobile.core.network.model.signo.common

import com.squareup.moshi.JsonClass

/**
 * Paramètre clé/valeur d'une notification.
 *
 * [code] : clé du paramètre (DURATION, DAY, BEGIN_HOUR, END_HOUR, THRESHOLD, CANAL).
 * [value] : valeur de type String quelle que soit la nature du paramètre.
 */
@JsonClass(
  generateAdapter = true,
)
data class NotificationParamDto(
  val code: Key,
  /** Valeur en chaîne. */
  val value: String,
) {
    /**
     * Moshi matches codes by constant name, so a code string not listed here fails parsing.
     */
    enum class Key {
        DURATION,
        THRESHOLD,
        DAY,
        BEGIN_HOUR,
        END_HOUR,
        CANAL,
    }
}

/*
 * Translates a server error DTO into the domain WsError, mapping each level to its counterpart and
 * resolving the message key by name.
 */
package app.mapper

import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.network.model.WsErrorDto

fun WsErrorDto.toWsError() =
    this.run {
        // A keyMessage matching no key, compared ignoring case, becomes ERREUR_INCONNUE; the third
        // argument is always null.
        WsError(
            level = when (this.level) {
                // Names differ across the enums: CONNECTION maps to CONNEXION, METIER to DOMAIN,
                // AUTRES to OTHER.
                WsErrorDto.Level.CONNECTION -> WsError.Level.CONNEXION
                WsErrorDto.Level.METIER -> WsError.Level.DOMAIN
                WsErrorDto.Level.VIDEO -> WsError.Level.VIDEO
                WsErrorDto.Level.INFORMATION -> WsError.Level.INFO
                WsErrorDto.Level.BUSINESS -> WsError.Level.BUSINESS
                WsErrorDto.Level.TECHNICAL -> WsError.Level.TECHNICAL
                WsErrorDto.Level.AUTRES -> WsError.Level.OTHER
                WsErrorDto.Level.NETWORK -> WsError.Level.NETWORK
            },
            key = WsError.Key.values().find { it.name.equals(this.keyMessage,true) }
                    ?: WsError.Key.ERREUR_INCONNUE,
            null
        )
    }

package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Réponse du polling de l'état d'une demande.
 * Le champ JSON est 'etatDemandeTelemaintenance'.
 */
@JsonClass(generateAdapter = true)
data class KeyboardCodePollingResponseDto(
    @Json(name = "etatDemandeTelemaintenance")
    val status: Status? = null,
) {
    /**
     * Prints the JSON name rather than the property name.
     */
    override fun toString(): String = "KeyboardCodePollingResponseDto(etatDemandeTelemaintenance=$status)"

    /**
     * Constant names must match the server strings exactly. Moshi's enum adapter rejects any other
     * string.
     */
    enum class Status { CREE, EN_COURS, TRAITE, ECHOUE }
}

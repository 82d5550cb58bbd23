/*
 * Confidential-code payload holding a required type, either ABONNEMENT or AUTRE, and an optional
 * value string.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

/**
 * Valeurs possibles: ABONNEMENT | AUTRE
 */
@JsonClass(generateAdapter = true)
data class SecurityCodeDto(
    val typeCodeConfidentiel: Type,
    val valeur: String?
) {
    enum class Type { ABONNEMENT, AUTRE }
}

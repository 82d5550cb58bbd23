/*
 * Holds one temporary absence: an id, two Long values dateDebut and dateFin, a description and a
 * Type.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TemporaryAbsenceResponseDto(
    val id: Long,
    val dateDebut: Long,
    val dateFin: Long,
    val description: String,
    val type: Type
) {
    enum class Type {
        EN_COURS, A_VENIR, PASSE
    }
}

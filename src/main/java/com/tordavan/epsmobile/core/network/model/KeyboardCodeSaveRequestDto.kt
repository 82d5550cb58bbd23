package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

/**
 * Corps de requête d'enregistrement d'un code clavier.
 */
@JsonClass(generateAdapter = true)
data class KeyboardCodeSaveRequestDto(
    /** Identifiant de session. Obligatoire. */
    val idSession: String,
    /** Numéro du code clavier. */
    val numero: Int?,
    /** Code clavier. */
    val code: String?,
    val libelle: String? = null,
    val avatarIcone: AvatarDto.Icon? = null,
    val avatarCouleur: AvatarDto.Color? = null,
)

/*
 * Required Int numero plus nullable code, libelle, avatarIcone and avatarCouleur; the last three
 * default to null.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KeyboardCodeDto(
    val numero: Int,
    val code: String?,
    val libelle: String? = null,
    val avatarIcone: AvatarDto.Icon? = null,
    val avatarCouleur: AvatarDto.Color? = null,
)

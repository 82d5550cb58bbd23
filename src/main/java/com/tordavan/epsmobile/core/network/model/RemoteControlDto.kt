/*
 * Holds two required Int fields and three optional ones, libelle plus an AvatarDto Icon and Color,
 * each defaulting to null when absent from JSON.
 */
package com.tordavan.epsmobile.core.network.model

import com.tordavan.epsmobile.core.network.model.AvatarDto.Color
import com.tordavan.epsmobile.core.network.model.AvatarDto.Icon
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RemoteControlDto(
  val numeroTelecommande: Int,
  val numeroEquipement: Int,
  val libelle: String? = null,
  val avatarIcone: Icon? = null,
  val avatarCouleur: Color? = null,
)

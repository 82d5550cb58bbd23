/*
 * Carries a required idSession and numeroEquipement plus an optional libelle, avatarIcone and
 * avatarCouleur, each defaulting to null when absent from JSON.
 */
package com.tordavan.epsmobile.core.network.model

import com.tordavan.epsmobile.core.network.model.AvatarDto.Color
import com.tordavan.epsmobile.core.network.model.AvatarDto.Icon
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RemoteControlSaveDto(
  val idSession: String,
  val numeroEquipement: Int,
  val libelle: String? = null,
  val avatarIcone: Icon? = null,
  val avatarCouleur: Color? = null,
)

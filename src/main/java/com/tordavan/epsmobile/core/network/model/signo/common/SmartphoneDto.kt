package com.tordavan.epsmobile.core.network.model.signo.common

import com.squareup.moshi.JsonClass

/**
 * Smartphone enrôlé pour la configuration Signo.
 *
 * [identifiantAppareil] : identifiant de l'appareil.
 * [libelleUtilisateur] : libellé donné par l'utilisateur.
 */
@JsonClass(generateAdapter = true)
data class SmartphoneDto(
    val identifiantAppareil: String,
    val libelleUtilisateur: String,
)

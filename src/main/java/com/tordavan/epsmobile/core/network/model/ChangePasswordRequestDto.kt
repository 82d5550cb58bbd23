package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

// Password change
@JsonClass(generateAdapter = true)
data class ChangePasswordRequestDto(
    val idSession: String,
    val motDePasseActuel: String,
    val nouveauMotDePasse: String,
)

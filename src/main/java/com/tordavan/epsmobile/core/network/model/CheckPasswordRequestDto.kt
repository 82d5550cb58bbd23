/*
 * Request body pairing an idSession string with an mdp string, both required.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckPasswordRequestDto(
    val idSession: String,
    val mdp: String,
)

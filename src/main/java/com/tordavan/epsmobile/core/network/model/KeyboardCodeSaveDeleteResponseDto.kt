/*
 * Carries two optional integers, demandeId and numeroCodeClavier, both null by default.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KeyboardCodeSaveDeleteResponseDto(
    val demandeId: Int? = null,
    val numeroCodeClavier: Int? = null,
)

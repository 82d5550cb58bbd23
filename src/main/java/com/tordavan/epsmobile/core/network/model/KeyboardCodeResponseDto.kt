/*
 * Holds the list of keyboard codes read from the codeClavierList key.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KeyboardCodeResponseDto(
    val codeClavierList: List<KeyboardCodeDto>,
)

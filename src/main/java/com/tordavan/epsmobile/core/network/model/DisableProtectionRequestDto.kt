/*
 * Request body with an idSession string and a silentMode flag, both required.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisableProtectionRequestDto(val idSession: String, val silentMode: Boolean)

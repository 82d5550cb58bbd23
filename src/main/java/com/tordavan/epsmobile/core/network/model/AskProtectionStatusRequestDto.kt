/*
 * Holds a session id and two activation flags; Moshi generates its JSON adapter.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AskProtectionStatusRequestDto(
    val idSession: String,
    val dijeauActivated: Boolean,
    val dormActivated: Boolean
)

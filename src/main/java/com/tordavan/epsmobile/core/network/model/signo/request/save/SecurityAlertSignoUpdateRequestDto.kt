/*
 * Carries a session id, an id, an active flag and a list of appareilsMobiles strings; Moshi
 * serialises it through SecurityAlertSignoUpdateRequestDtoJsonAdapter.
 */
package com.tordavan.epsmobile.core.network.model.signo.request.save

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SecurityAlertSignoUpdateRequestDto(
    val idSession: String,
    val id: String,
    val active: Boolean,
    val appareilsMobiles: List<String>
)

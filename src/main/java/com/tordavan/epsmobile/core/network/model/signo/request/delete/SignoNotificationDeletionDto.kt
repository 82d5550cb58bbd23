/*
 * Entry id and exit id pair, both required strings in JSON.
 */
package com.tordavan.epsmobile.core.network.model.signo.request.delete

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignoNotificationDeletionDto(
    val idEntry: String,
    val idExit: String
)

/*
 * Holds idSession, a publicFilmStatus of UNDEFINED, YES or NO, and a cerfaDate that may be null.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PublicRecordingAuthorizationRequestDto(
    val idSession: String,
    val publicFilmStatus: Status,
    val cerfaDate: Long?
) {
    enum class Status { UNDEFINED, YES, NO }
}

/*
 * Carries a public filming status and an optional cerfaDate, which are read from JSON through a
 * Moshi adapter class.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PublicRecordingAuthorizationResponseDto(
  val publicFilmStatus: Status,
  val cerfaDate: Long?,
) {
  public enum class Status {
    UNDEFINED,
    YES,
    NO,
  }
}

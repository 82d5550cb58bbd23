/*
 * Wraps a required list of RemoteControlDto items under the telecommandeList key.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RemoteControlsResponseDto(
  val telecommandeList: List<RemoteControlDto>,
)

package com.tordavan.epsmobile.core.network.model.camera

import com.squareup.moshi.JsonClass

/**
 * Property names double as JSON keys; renaming one changes the wire format.
 */
@JsonClass(generateAdapter = true)
data class FlipCameraImageRequestDto(
  /**
   * Identifier of the session.
   */
  val idSession: String,
  /**
   * Identifier of the camera whose image should be flipped.
   */
  val idCamera: String,
  /**
   * Flag determining whether image inversion is enabled.
   */
  val inversionImageActive: Boolean,
)

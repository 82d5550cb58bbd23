package com.tordavan.epsmobile.core.network.model.camera

import com.squareup.moshi.JsonClass

/**
 * Property names double as JSON keys; both are required.
 */
@JsonClass(generateAdapter = true)
data class SaveCameraDefaultPositionRequestDto(
  /**
   * Identifier of the session.
   */
  val idSession: String,
  /**
   * Identifier of the camera whose default position should be saved.
   */
  val idCamera: String,
)

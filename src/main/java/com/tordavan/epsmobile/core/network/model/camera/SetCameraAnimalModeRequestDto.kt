package com.tordavan.epsmobile.core.network.model.camera

import com.squareup.moshi.JsonClass

/**
 * Property names double as JSON keys; all three are required and non-null.
 */
@JsonClass(generateAdapter = true)
data class SetCameraAnimalModeRequestDto(
  /**
   * Identifier of the session.
   */
  val idSession: String,
  /**
   * Identifier of the camera to reconfigure.
   */
  val idCamera: String,
  /**
   * Flag determining whether animal mode is enabled.
   */
  val modeAnimalActive: Boolean,
)

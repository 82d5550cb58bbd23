package com.tordavan.epsmobile.core.network.model.camera

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Property names double as JSON keys; all three are required, including the nested
 * resolutionCamera.
 */
@JsonClass(generateAdapter = true)
data class SetCameraResolutionRequestDto(
  /**
   * Identifier of the session.
   */
  @Json(name = "idSession")
  val sessionId: String,
  /**
   * Identifier of the camera requiring a resolution change.
   */
  @Json(name = "idCamera")
  val cameraId: String,
  /**
   * Target resolution that the camera should apply.
   */
  val resolutionCamera: CameraResolutionDto,
)

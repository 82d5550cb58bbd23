package com.tordavan.epsmobile.core.network.model.camera

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoveCameraRequestDto(
  /**
   * Identifier of the session.
   */
  val idSession: String,
  /**
   * Identifier of the camera being controlled.
   */
  val idCamera: String,
  /**
   * Desired orientation or movement action for the camera.
   */
  val orientationCamera: Direction,
) {
  /**
   * Movement directions that can be sent for the camera.
   */
  enum class Direction {
    /**
     * Constant names are the wire values of orientationCamera; renaming or removing one changes
     * what is sent and accepted.
     */
    LEFT,
    RIGHT,
    UP,
    DOWN,
    STOP,
    DEFAULT,
  }
}

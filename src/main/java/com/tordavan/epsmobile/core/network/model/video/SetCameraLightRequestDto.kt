/*
 * Request body that sets a camera's light on or off within a session and system.
 */
package com.tordavan.epsmobile.core.network.model.video

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetCameraLightRequestDto(
    val idSession: String,
    val idCamera: String,
    val system: String,
    val cameraLight: LightState
) {
    /**
     * The two states the cameraLight field can request.
     */
    enum class LightState {
        LIGHT_ON,
        LIGHT_OFF
    }
}

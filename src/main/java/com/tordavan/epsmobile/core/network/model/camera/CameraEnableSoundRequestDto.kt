/*
 * Request body that pairs a session id with the requested sound state, read and written through
 * CameraEnableSoundRequestDtoJsonAdapter.
 */
package com.tordavan.epsmobile.core.network.model.camera

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CameraEnableSoundRequestDto(
    val idSession: String,
    val sound: SoundState,
) {
    enum class SoundState { SOUND_ON, SOUND_OFF, UNKNOWN }
}

/*
 * Response body that reports a camera's live-access mode together with its sound state, each as an
 * enum nested in this class.
 */
package com.tordavan.epsmobile.core.network.model.camera

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CameraPrivateModeResponseDto(
    val accesLive: PrivateMode,
    val sound: SoundState,
) {
    /**
     * This enum is a separate type from CameraPrivateModeRequestDto.PrivateMode, even though it
     * has the same constants, so values must be mapped by name rather than passed between the two.
     */
    enum class PrivateMode { ACCES_LIVE_ALLOW, ACCES_LIVE_FORBIDDEN }

    enum class SoundState { SOUND_ON, SOUND_OFF, UNKNOWN }
}

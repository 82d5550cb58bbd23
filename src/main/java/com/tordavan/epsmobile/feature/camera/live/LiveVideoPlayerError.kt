/*
 * Live video player error kinds, one for toggling the light and one for recording.
 */
package com.tordavan.epsmobile.feature.camera.live

enum class LiveVideoPlayerError {
    TOGGLE_LIGHT,
    RECORD
}

/*
 * Holds five flags saying which camera features are available; the companion offers a shared
 * instance with every flag set.
 */
package com.tordavan.epsmobile.feature.camera.live

data class CameraCapabilities(
    val hasAudio: Boolean,
    val hasLight: Boolean,
    val hasIntercom: Boolean,
    val canMove: Boolean,
    val canRecord: Boolean,
) {
    companion object {
        /**
         * Because this is a Lazy, callers read fullCapabilities.value, and the all-true instance
         * is built once, on first access.
         */
        val fullCapabilities = lazy {
            CameraCapabilities(
                hasAudio = true,
                hasLight = true,
                hasIntercom = true,
                canMove = true,
                canRecord = true,
            )
        }
    }
}

/*
 * Holds Compose state for one player: listeners write loaded, visible, error and duration, and
 * callers write playing, seekPosition and muted for the effects in ShaftPlayer to apply.
 */
package com.tordavan.epsmobile.feature.camera.videoplayer

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size

/** PlayerState - Holds the states of the player **/
class PlayerState {
    val loaded = mutableStateOf(false)
    val error = mutableStateOf<String?>(null)
    val mediaSize = mutableStateOf<Size?>(null)
    val duration = mutableStateOf<Long?>(null)
    val visible = mutableStateOf(true)
    val muted = mutableStateOf(false)

    val seekPosition = mutableStateOf<Int?>(null)
    /**
     * Null leaves the player untouched, because the effects act only on non-null values.
     */
    val playing = mutableStateOf<Boolean?>(null)

    fun isVisible() = visible.value
    fun isMuted() = muted.value
    fun isLoaded() = loaded.value

    fun setMuted(mutedState: Boolean) {
        muted.value = mutedState
    }
}

package com.tordavan.epsmobile.feature.camera.videoplayer

import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult

import com.quaberex.player.MediaPlayer

/** PlayerPauseEffect - Pauses the player when the lifecycle stops or the effect is disposed **/
class PlayerPauseEffect(
    lifecycleScope: LifecycleStartStopEffectScope,
    private val player: MediaPlayer
) : LifecycleStopOrDisposeEffectResult {

    /**
     * Only pauses; closing is left to onRelease in ShaftPlayer.
     */
    override fun runStopOrDisposeEffect() {
        player.pause()
    }
}

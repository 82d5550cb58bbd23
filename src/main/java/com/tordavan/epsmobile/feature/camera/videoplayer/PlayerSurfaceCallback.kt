/*
 * Hands the holder's surface to the player whenever the surface changes, and ignores creation and
 * destruction.
 */
package com.tordavan.epsmobile.feature.camera.videoplayer

import android.view.SurfaceHolder

import com.quaberex.player.MediaPlayer

/** PlayerSurfaceCallback - Binds the surface (Android Window) to the MediaPlayer **/
class PlayerSurfaceCallback(private val player: MediaPlayer) : SurfaceHolder.Callback {

    /**
     * Android calls this at least once after creation, so the first surface reaches the player
     * here.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        player.setSurface(holder.surface, false)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {}
    override fun surfaceDestroyed(holder: SurfaceHolder) {}
}

/*
 * Receives player error messages and discards each one without acting.
 */
package com.quaberex.mkv;

import com.quaberex.player.MediaPlayer;

public final class NoOpErrorListener
implements MediaPlayer.ErrorListener {
    @Override
    public final void error(MediaPlayer mediaPlayer, String message) {}
}

/*
 * Accepts the player's video width and height changes and ignores them entirely.
 */
package com.quaberex.mkv;

import com.quaberex.player.MediaPlayer;

public final class NoOpMediaSizeListener
implements MediaPlayer.MediaSizeChangedListener {
    @Override
    public final void mediaSizeChanged(MediaPlayer mediaPlayer, int width, int height) {}
}

/*
 * Accepts text messages from the media player and discards each one.
 */
package com.quaberex.mkv;

import com.quaberex.player.MediaPlayer;

public final class NoOpMessageListener
implements MediaPlayer.MessageListener {
    @Override
    public final void message(MediaPlayer mediaPlayer, String message) {}
}

/*
 * Closes the media player as soon as it reports the end of its stream.
 */
package com.quaberex.mkv;

import com.quaberex.player.MediaPlayer;

public final class EndOfStreamCloser
implements MediaPlayer.EndOfStreamListener {
    @Override
    public final void endOfStream(MediaPlayer mediaPlayer) {
        mediaPlayer.close();
    }
}

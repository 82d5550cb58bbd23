/*
 * Receives playback position and duration updates, converts both to strings and keeps neither, so
 * no state changes.
 */
package com.quaberex.mkv;

import com.quaberex.player.MediaPlayer;

public final class PositionUpdateLogger
implements MediaPlayer.PositionUpdatedListener {
    @Override
    public final void positionUpdated(MediaPlayer mediaPlayer, int position, int duration) {
        String.valueOf(position);
        String.valueOf(duration);
    }
}

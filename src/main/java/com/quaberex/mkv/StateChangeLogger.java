/*
 * Receives player state changes and takes each state's string form without storing it or passing
 * it on.
 */
package com.quaberex.mkv;

import com.quaberex.player.MediaPlayer;

public final class StateChangeLogger
implements MediaPlayer.StateChangedListener {
    @Override
    public final void stateChanged(MediaPlayer mediaPlayer, MediaPlayer.State state) {
        state.toString();
    }
}

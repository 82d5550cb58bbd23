/*
 * When the player finishes initializing, it sets the player's URI from the tool's filepath field
 * and starts playback, so reformatMKV must have set that field first.
 */
package com.quaberex.mkv;

import com.quaberex.player.MediaPlayer;

public final class PlaybackStarter
implements MediaPlayer.InitializationListener {
    public final MKVTool tool;

    public PlaybackStarter(MKVTool mkvTool) {
        this.tool = mkvTool;
    }

    @Override
    public final void initialized(MediaPlayer mediaPlayer) {
        mediaPlayer.setUri(this.tool.filepath);
        mediaPlayer.play();
    }
}

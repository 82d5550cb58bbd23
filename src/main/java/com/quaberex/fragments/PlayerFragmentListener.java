package com.quaberex.fragments;

import com.quaberex.player.MediaPlayer;

/**
 * Forwards player state and media size callbacks to static handlers on PlayerFragment, passing
 * along the fragment it was built with.
 */
public final class PlayerFragmentListener
implements MediaPlayer.StateChangedListener,
MediaPlayer.MediaSizeChangedListener {
    public final PlayerFragment fragment;

    public PlayerFragmentListener(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public final void mediaSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        PlayerFragment.onMediaSizeChanged(this.fragment, mediaPlayer, width, height);
    }

    @Override
    public final void stateChanged(MediaPlayer mediaPlayer, MediaPlayer.State state) {
        PlayerFragment.onStateChanged(this.fragment, mediaPlayer, state);
    }
}

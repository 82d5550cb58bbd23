package com.quaberex.fragments;

import com.quaberex.player.MediaPlayer;

/**
 * Forwards player state and media size callbacks to static handlers on PlayerFragment, passing
 * along the fragment it was built with. PlayerFragment also hands it the player's buffering, end of
 * stream, initialization, message and error callbacks.
 */
public final class PlayerFragmentListener
implements MediaPlayer.StateChangedListener,
MediaPlayer.MediaSizeChangedListener,
MediaPlayer.BufferingListener, MediaPlayer.EndOfStreamListener, MediaPlayer.InitializationListener,
MediaPlayer.MessageListener, MediaPlayer.ErrorListener {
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

    @Override
    public final void buffering(MediaPlayer mediaPlayer, boolean buffering) {
        PlayerFragment.onBufferingChanged(this.fragment, mediaPlayer, buffering);
    }

    @Override
    public final void endOfStream(MediaPlayer mediaPlayer) {
        PlayerFragment.notifyEndOfStream(this.fragment, mediaPlayer);
    }

    @Override
    public final void initialized(MediaPlayer mediaPlayer) {
        PlayerFragment.onInitialized(this.fragment, mediaPlayer);
    }

    // Messages and errors go to the fragment-wide events, whatever the fragment.
    @Override
    public final void message(MediaPlayer mediaPlayer, String message) {
        PlayerFragment.reportPlayerMessage(mediaPlayer, message);
    }

    @Override
    public final void error(MediaPlayer mediaPlayer, String message) {
        PlayerFragment.reportPlayerError(mediaPlayer, message);
    }
}

package com.quaberex.player;

import android.content.Context;
import android.view.Surface;

import java.io.Closeable;

import org.freedesktop.gstreamer.GStreamer;

/*
 * The MediaPlayer wraps a native GStreamer pipeline.
 * Use {@link #create(String)} to build the pipeline and
 * {@link #close()} to free it again.
 *
 * To interact with the MediaPlayer, use the various interfaces
 * to get notified if something is happening.
 */
public class MediaPlayer implements Closeable {
    /**
     * Shared by all players, so the libraries load once per process. It is set only after the
     * loads return, so a failing load leaves it false and the next init retries.
     */
    private static boolean LOADED = false;

    /**
     * Indexed by the native boolean: false maps to PAUSED, true to PLAYING.
     */
    private static final State[] stateMap = {State.PAUSED, State.PLAYING};
    private static final Error[] errorMap = {Error.FAILED};
    private static final BufferingState[] bufferingStateMap = {BufferingState.BUFFERING};

    // Stores the native pointer to the C-struct
    private long native_custom_data; // NOTE: Do not alter name

    // App-supplied Surface
    private Surface surface;

    // To save from reinitializing gst-library.
    private boolean inited = false;

    public enum State {
        PAUSED, PLAYING
    }

    public enum Error {
        FAILED
    }

    public enum BufferingState {
        BUFFERING
    }

    private StateChangedListener stateChangedListener;
    public interface StateChangedListener {
        void stateChanged(MediaPlayer player, State state);
    }

    private MessageListener messageListener;
    public interface MessageListener {
        void message(MediaPlayer player, String message);
    }

    private ErrorListener errorListener;
    public interface ErrorListener {
        void error(MediaPlayer player, String message);
    }

    private MediaSizeChangedListener mediaSizeChangedListener;
    public interface MediaSizeChangedListener {
        void mediaSizeChanged(MediaPlayer player, int width, int height);
    }

    private BufferingListener bufferingListener;
    public interface BufferingListener {
        void buffering(MediaPlayer player, boolean buffering);
    }

    private InitializationListener initializationListener;
    public interface InitializationListener {
        void initialized(MediaPlayer player);
    }

    private EndOfStreamListener endOfStreamListener;
    public interface EndOfStreamListener {
        void endOfStream(MediaPlayer player);
    }

    private PositionUpdatedListener positionUpdatedListener;
    public interface PositionUpdatedListener {
        void positionUpdated(MediaPlayer player, int position, int duration);
    }

    /* Loads the native libraries once and initializes GStreamer */
    public static void init(Context context) {
        // nativeClassInit runs after both loads so the native method can be linked.
        if(!MediaPlayer.LOADED) {
            System.loadLibrary("player");
            System.loadLibrary("gstreamer_android");
            nativeClassInit();
        }

        MediaPlayer.LOADED = true;

        // Runs on every init call, not only the first.
        GStreamer.init( context );
    }

    private native void nativeInitCustom(String url);

    private native void nativeSetUri(String uri);

    private native void nativePlay();

    private native void nativePause();

    private native void nativeZoom(int x, int y, int w, int h);

    private native void nativeSurfaceInit(Object surface, boolean useOverlay);

    private native void nativeSurfaceFinalize();

    private native void nativeFinalize();

    private native void nativeSetPosition(int milliseconds);

    private native void nativeMute(boolean mute);

    private native void nativeSetCapsfilter(String filter, int angle, int zoomX, int zoomY, int zoomLevel);

    private native static void nativeClassInit();

    private native void nativeRebuild(String p);

    private native void nativeClockLost();


    /**
     * Notifies the native pipeline that its clock was lost.
     */
    public void clockLost() {
        nativeClockLost();
    }

    /**
     * Creates the wrapped GStreamer pipeline on the first call,
     * rebuilds it on later calls.
     *
     * Use {@link #setSurface(Surface, boolean)} to attach a surface.
     */
    public void create(String url) {
        // inited is never cleared, not even by close, so every later call rebuilds instead of
        // initializing again.
        if ( ! inited ) {
            nativeInitCustom(url);
            inited = true;
            return;
        }

        nativeRebuild(url);
    }

    /**
     * Use {@link #create(String)} to create the pipeline.
     * @return true if the native libraries are loaded and {@link #create(String)} has been called.
     */
    public boolean getIsInitialized() {
        // LOADED is process-wide and inited is per instance, and both must hold.
        return MediaPlayer.LOADED && inited;
    }

    /**
     * Returns the attached {@link Surface}, use {@link #setSurface(Surface, boolean)} to attach one.
     * @return {@link Surface} attached, null otherwise.
     */
    public Surface getSurface() {
        return surface;
    }

    /**
     * Play the currently prepared stream.
     */
    public void play() {
        nativePlay();
    }

    /**
     * Pause the currently playing stream.
     */
    public void pause() {
        nativePause();
    }

    /**
     * Zooms the video to the given rectangle.
     *
     * @param x the x-position
     * @param y the y-position
     * @param w the width
     * @param h the height
     */
    public void zoom(int x, int y, int w, int h) {
        nativeZoom(x, y, w, h);
    }

    /**
     * Set whether the player is muted.
     *
     * @param mute Whether or not to mute the player.
     */
    public void setMute(boolean mute) {
        nativeMute(mute);
    }

    /**
     * Sets the surface and passes it to the native side.
     *
     * @param surface to bind to
     * @param useOverlay whether to use an overlay.
     */
    public void setSurface(Surface surface, boolean useOverlay) {
        // The reference is kept after destroySurface, so getSurface still returns it.
        this.surface = surface;
        nativeSurfaceInit(surface, useOverlay);
    }

    /**
     * Releases the Surface on the native side.
     */
    public void destroySurface() {
        nativeSurfaceFinalize();
    }

    /**
     * Seeks to position.
     *
     * @param position the position to seek to
     */
    public void seek(int position) {
        // The native side takes this value as milliseconds.
        nativeSetPosition(position);
    }

    /**
     * Sets the URI of the current media.
     *
     * @param resolvedUrl the media URI
     */
    public void setUri(String resolvedUrl) {
        nativeSetUri(resolvedUrl);
    }


    /**
     * Sets the capsfilter of the pipeline.
     *
     * @param caps the caps string
     */
    public void setCapsfilter(String caps, int angle, int zoomX, int zoomY, int zoomLevel){
        nativeSetCapsfilter(caps, angle, zoomX, zoomY, zoomLevel);
    }

    /**
     * Frees the native pipeline,
     * remember to call {@link #create(String)} before
     * using this object again.
     */
    @Override
    public void close() {
        nativeFinalize();
    }

    /* These are invoked from the native side,
     * simply redirect on the available listener */

    /* -- Just wrappers around listeners --- */

    @SuppressWarnings("unused")
    private void onStateChanged(boolean state) {
        // Reached from native code by name, with no Java caller, so renaming or changing the
        // signature breaks the callback.
        if (stateChangedListener != null) {
            stateChangedListener.stateChanged(this, stateMap[state ? 1 : 0]);
        }
    }

    @SuppressWarnings("unused")
    private void onBuffering(boolean state) {
        if (bufferingListener != null) {
            bufferingListener.buffering(this, state);
        }
    }

    @SuppressWarnings("unused")
    private void onGStreamerInitialized() {
        if(initializationListener != null) {
            initializationListener.initialized(this);
        }
    }

    @SuppressWarnings("unused")
    private void onMediaSizeChanged(int width, int height){
        if (mediaSizeChangedListener != null) {
            mediaSizeChangedListener.mediaSizeChanged(this, width, height);
        }
    }

    /**
     * Also called from native code, though not annotated.
     */
    private void onEndOfStream() {
        if (endOfStreamListener != null) {
            endOfStreamListener.endOfStream(this);
        }
    }

    @SuppressWarnings("unused")
    private void setMessage(final String message) {
        if (messageListener != null) {
            messageListener.message(this, message);
        }
    }

    @SuppressWarnings("unused")
    private void setError(String message) {
        if (errorListener != null) {
            errorListener.error(this, message);
        }
    }

    /**
     * One listener per event: each setter replaces the previous one, and null turns the event off.
     */
    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setMessageListener( MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    public void setInitializationListener( InitializationListener initializationListener) {
        this.initializationListener = initializationListener;
    }

    public void setStateChangedListener( StateChangedListener stateChangedListener) {
        this.stateChangedListener = stateChangedListener;
    }

    /**
     * Public, but reached from native code like the private callbacks; it only forwards to
     * positionUpdatedListener.
     */
    @SuppressWarnings("unused")
    public void setCurrentPosition(int position, int duration) {
        if (positionUpdatedListener != null) {
            positionUpdatedListener.positionUpdated(this, position, duration);
        }
    }

    public void setEndOfStreamListener(EndOfStreamListener endOfStreamListener) {
        this.endOfStreamListener = endOfStreamListener;
    }

    public void setPositionUpdatedListener(PositionUpdatedListener positionUpdatedListener) {
        this.positionUpdatedListener = positionUpdatedListener;
    }

    public void setMediaSizeChangedListener(MediaSizeChangedListener mediaSizeChangedListener) {
        this.mediaSizeChangedListener = mediaSizeChangedListener;
    }

    public void setBufferingListener( BufferingListener bufferingListener) {
        this.bufferingListener = bufferingListener;
    }
}

// Stand-in for the video player's native side (the app's libplayer.so on GStreamer): not served on
// Maven Central, and no native library loads on a JVM. Under Robolectric (com.quaberex.player
// instrumented, this shadow registered) it takes MediaPlayer's native calls, shows nothing, and
// reports back through MediaPlayer's callbacks what the native side reports: initialized once a
// pipeline is built, PLAYING on play and PAUSED on pause, posted on the main looper.
package com.quaberex.player;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(value = MediaPlayer.class, isInAndroidSdk = false)
public class NativePlayerStandIn {
    /** Every player that built a pipeline, oldest first. */
    public static final List<NativePlayerStandIn> players = new ArrayList<>();

    @RealObject
    private MediaPlayer player;

    public String pipeline;
    public String uri;
    public boolean playing;
    public boolean muted;
    public boolean released;

    @Implementation
    protected static void nativeClassInit() {
    }

    @Implementation
    protected void nativeInitCustom(String url) {
        players.add(this);
        pipeline = url;
        report("onGStreamerInitialized");
    }

    @Implementation
    protected void nativeRebuild(String p) {
        pipeline = p;
        report("onGStreamerInitialized");
    }

    @Implementation
    protected void nativeSetUri(String uri) {
        this.uri = uri;
    }

    @Implementation
    protected void nativePlay() {
        playing = true;
        report("onStateChanged", true);
    }

    @Implementation
    protected void nativePause() {
        playing = false;
        report("onStateChanged", false);
    }

    @Implementation
    protected void nativeMute(boolean mute) {
        muted = mute;
    }

    @Implementation
    protected void nativeFinalize() {
        released = true;
    }

    @Implementation
    protected void nativeSurfaceInit(Object surface, boolean useOverlay) {
    }

    @Implementation
    protected void nativeSurfaceFinalize() {
    }

    @Implementation
    protected void nativeZoom(int x, int y, int w, int h) {
    }

    @Implementation
    protected void nativeSetPosition(int milliseconds) {
    }

    @Implementation
    protected void nativeSetCapsfilter(String filter, int angle, int zoomX, int zoomY, int zoomLevel) {
    }

    @Implementation
    protected void nativeClockLost() {
    }

    private void report(String callback) {
        new Handler(Looper.getMainLooper()).post(() -> ReflectionHelpers.callInstanceMethod(player, callback));
    }

    private void report(String callback, boolean value) {
        new Handler(Looper.getMainLooper()).post(() ->
                ReflectionHelpers.callInstanceMethod(player, callback, ClassParameter.from(boolean.class, value)));
    }
}

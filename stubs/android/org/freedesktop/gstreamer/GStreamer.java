// Stand-in for org.freedesktop.gstreamer.GStreamer, the class that GStreamer's Android build generates:
// not served on Maven Central (it comes with the native SDK). There is no native GStreamer here, so
// init sets nothing up (the real one copies fonts and CA certificates and starts the native library).
package org.freedesktop.gstreamer;

import android.content.Context;

public final class GStreamer {
    private GStreamer() {}

    public static void init(Context context) {}
}

// Stand-in for DexGuard's runtime RootDetector (com.guardsquare.dexguard.runtime.detection): a
// commercial library, not served on Maven Central. It reports the device as it is: not rooted.
package com.guardsquare.dexguard.runtime.detection;

import android.content.Context;

public final class RootDetector {
    /** Counters the protected callers read and write; the stand-in leaves them alone. */
    public static int l;
    public static int m;

    public interface Callback {
        void onRootCheckResult(boolean rooted);
    }

    private RootDetector() {
    }

    /** Runs the root check and hands its result to the callback. */
    public static void d(Context context, int first, int second, Callback callback) {
        callback.onRootCheckResult(false);
    }
}

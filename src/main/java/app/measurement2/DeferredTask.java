/*
 * Defers one of two calls on a measurement component, chosen by kind. Kind 0 passes two strings, a
 * value and the timestamp to O on an e_2 target. Any other kind records a screen view on an
 * ItemKeyboardCodeBinding target. The three Object slots are cast by kind, so a caller must pair
 * kind with matching argument types or run throws ClassCastException.
 */
package app.measurement2;

import android.os.Bundle;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final long timestamp;
    public final MeasurementComponent target;

    public DeferredTask(MeasurementComponent target, Object first, Object second, Object third, long timestamp, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.timestamp = timestamp;
        this.target = target;
    }

    public final void run() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        MeasurementComponent target = this.target;
        switch (kind) {
            case 0:
                ((com.google.android.gms.measurement.internal.e_2) target).O((String) first, (String) second, this.third, this.timestamp);
                return;
            default:
                ItemKeyboardCodeBinding screenTracker = (ItemKeyboardCodeBinding) target;
                Bundle bundle = (Bundle) first;
                ScreenInfo screen = (ScreenInfo) second;
                ScreenInfo otherScreen = (ScreenInfo) this.third;
                long timestamp = this.timestamp;
                // screen_name and screen_class are removed from the caller's bundle itself before
                // its params are copied as screen_view parameters; a null bundle goes to
                // copyParams unchanged.
                if (bundle != null) {
                    bundle.remove("screen_name");
                    bundle.remove("screen_class");
                }
                screenTracker.recordScreenView(screen, otherScreen, timestamp, true, screenTracker.utils().copyParams("screen_view", bundle, null, false));
                return;
        }
    }
}

/*
 * Static one-line helpers over platform APIs: read a color space's minimum, look up or create
 * notification channels, cast to an autofill callback, and set a configuration's color mode or a
 * layout builder's justification mode.
 */
package androidx.compose.ui.graphics;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.res.Configuration;
import android.graphics.ColorSpace;
import android.text.StaticLayout;
import android.view.autofill.AutofillManager;

public final class e_2 {

    public static float b(ColorSpace colorSpace) {
        // Index 0 selects the first component of the color space.
        return colorSpace.getMinValue(0);
    }

    public static NotificationChannel d(NotificationManager manager) {
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel e(String channelName) {
        // Creates a channel with id signo, the given display name and default importance.
        return new NotificationChannel("signo", channelName, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static AutofillManager.AutofillCallback i(Object o) {
        return (AutofillManager.AutofillCallback) o;
    }

    public static void p(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static void q(StaticLayout.Builder builder, int justificationMode) {
        builder.setJustificationMode(justificationMode);
    }

    public static void m() {
    }
}

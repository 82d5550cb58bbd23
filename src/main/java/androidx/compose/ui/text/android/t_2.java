/*
 * Single-call helpers that clear a notification delegate, set tappable-element or mandatory
 * gesture insets on a WindowInsets builder, and bind a service with an executor.
 */
package androidx.compose.ui.text.android;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Insets;
import android.view.WindowInsets;

import java.util.concurrent.Executor;

public final class t_2 {

    public static void f(NotificationManager manager) {
        manager.setNotificationDelegate(null);
    }

    public static void k(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static boolean m(
            int flags,
            Context context,
            Intent intent,
            ServiceConnection conn,
            Executor executor
    ) {
        // The helper takes flags first, but the platform overload expects intent, flags, executor,
        // connection; callbacks for conn run on executor.
        return context.bindService(intent, flags, executor, conn);
    }

    public static void n(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }
}

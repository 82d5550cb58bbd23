/*
 * Injects the receiver on first use through double-checked locking: the volatile flag skips the
 * lock once set, and the lock keeps two broadcasts from injecting twice.
 */
package pushnotification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import services.PushMessagingService;

/**
 * Hilt base of NotificationReceiver: setUp injects the receiver from the application component
 * once, on its first broadcast.
 */
public abstract class BaseReceiver extends BroadcastReceiver {
    private volatile boolean injected = false;
    private final Object injectedLock = new Object();

    protected void setUp(Context context) {
        if (!injected) {
            synchronized (injectedLock) {
                if (!injected) {
                    ((PushMessagingService.ServiceEntryPoint) BroadcastReceiverComponentManager.generatedComponent(context))
                            .injectPushService((NotificationReceiver) this);
                    // Set only after injectPushService returns, so a failed injection is retried
                    // on the next broadcast.
                    injected = true;
                }
            }
        }
    }
}

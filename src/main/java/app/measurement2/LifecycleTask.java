/*
 * Runs one of three background jobs chosen by mode. Mode 0 handles loss of the measurement service
 * connection. Mode 1 records that the application went to the background and updates the session
 * tracker. Any other mode force-releases a timed-out wake lock. The payload's type depends on the
 * mode and run() casts it to match, so callers must pair the two correctly.
 */
package app.measurement2;

import android.content.ComponentName;

import androidx.compose.ui.node.j_2;

import wakelock.WakeLockHolder;

public final class LifecycleTask implements Runnable {
    public final Object payload;
    public final int mode;

    public LifecycleTask(int mode, Object payload) {
        this.mode = mode;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                MeasurementService measurementService = ((MeasurementServiceConnection) this.payload).service;
                // The component name is built before the connection check but is used only in the
                // warning log.
                ComponentName componentName = new ComponentName(((MeasurementServiceConnection) this.payload).service.getContext(), "com.google.android.gms.measurement.AppMeasurementService");
                measurementService.checkThread();
                // Because remoteService is cleared before onDisconnected runs, a repeated
                // disconnect finds it null and neither logs nor notifies again.
                if (measurementService.remoteService != null) {
                    measurementService.remoteService = null;
                    measurementService.logger().warning.log("Disconnected from device MeasurementService", componentName);
                    measurementService.checkThread();
                    measurementService.onDisconnected();
                    return;
                }
                return;
            case 1:
                BackgroundEvent event = (BackgroundEvent) this.payload;
                j_2 holder = event.holder;
                LifecycleMonitor monitor = (LifecycleMonitor) holder.c;
                monitor.checkThread();
                monitor.logger().info.log("Application going to the background");
                ((LifecycleMonitor) holder.c).prefs().backgrounded.set(true);
                monitor.checkThread();
                monitor.inBackground = true;
                // When isDisabled() is true, the session tracker is left untouched, but the
                // backgrounded preference, inBackground and the debug log are still written.
                if (!monitor.config().isDisabled()) {
                    // The flag decides whether the tracker is updated before or after its timeout is cancelled
                    if (!monitor.config().isEnabled(null, FeatureFlags.UPDATE_BEFORE_CANCEL)) {
                        monitor.sessionTracker.timeout.cancel();
                        monitor.sessionTracker.update(false, false, event.elapsedTime);
                    } else {
                        monitor.sessionTracker.update(false, false, event.elapsedTime);
                        monitor.sessionTracker.timeout.cancel();
                    }
                }
                monitor.logger().debug.log("Application backgrounded at: timestamp_millis", event.timestampMillis);
                return;
            default:
                WakeLockHolder wakeLock = (WakeLockHolder) this.payload;
                // Holding wakeLock.lock keeps the held check and both release calls from
                // interleaving with other code synchronized on it; if releaseTimedOut leaves the
                // lock held, the count is forced to 1 before one more release().
                synchronized (wakeLock.lock) {
                    if (wakeLock.isHeld()) {
                        String message = String.valueOf(wakeLock.tag);
                        // The resulting text is not used
                        message.concat(" ** IS FORCE-RELEASED ON TIMEOUT **");
                        wakeLock.releaseTimedOut();
                        if (wakeLock.isHeld()) {
                            wakeLock.count = 1;
                            wakeLock.release();
                            return;
                        }
                        return;
                    }
                    return;
                }
        }
    }
}

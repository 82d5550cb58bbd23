/*
 * Runnable that stores a new session timeout duration in the sessionTimeout adapter and logs the
 * value at info level.
 */
package app.measurement2;

public final class SessionTimeoutTask implements Runnable {
    public final long duration;
    public final com.google.android.gms.measurement.internal.e_2 analytics;

    public SessionTimeoutTask(com.google.android.gms.measurement.internal.e_2 analytics, long duration) {
        this.duration = duration;
        this.analytics = analytics;
    }

    public final void run() {
        androidx.compose.runtime.b2_2 holder = this.analytics;
        WaterRuleUpdateAdapter adapter = holder.q().sessionTimeout;
        long timeout = this.duration;
        // Any long, including zero or a negative value, is stored as given.
        adapter.set(timeout);
        holder.j().info.logWithValue("Session timeout duration set", java.lang.Long.valueOf(timeout));
    }
}

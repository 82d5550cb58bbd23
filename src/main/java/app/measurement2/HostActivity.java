/*
 * Each run calls incrementAndGet on the static field j of v4_2.
 */
package app.measurement2;

public final class HostActivity implements Runnable {
    public final void run() {
        com.google.android.gms.internal.measurement.v4_2.j.incrementAndGet();
    }
}

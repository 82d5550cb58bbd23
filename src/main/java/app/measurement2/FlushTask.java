/*
 * Runnable that, when run, calls flush on the owner of the given scheduler.
 */
package app.measurement2;

public final class FlushTask implements Runnable {
    public final FlushScheduler scheduler;

    public FlushTask(FlushScheduler scheduler, boolean flag) {
        this.scheduler = scheduler;
    }

    public final void run() {
        this.scheduler.owner.flush();
    }
}

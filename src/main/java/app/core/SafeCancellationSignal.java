package app.core;

import android.os.CancellationSignal;

/**
 * Helper for creating and managing a {@link CancellationSignal} in a thread-safe manner.
 */
public final class SafeCancellationSignal {

    public boolean cancel;
    public boolean cancelInProgress;
    public CancellationSignal signal;
    public OnCancelListener listener;

    /**
     * Cancels the operation and signals the cancellation listener.
     */
    public void cancel() {
        final CancellationSignal signal;
        final OnCancelListener listener;
        // The flags are set and the signal and listener captured under the lock, but the callbacks
        // run after it is released, so they never run while holding this object's monitor.
        synchronized (this) {
            // Only the first call has any effect; later calls return at once.
            if (this.cancel) {
                return;
            }
            this.cancel = true;
            this.cancelInProgress = true;
            signal = this.signal;
            listener = this.listener;
        }

        try {
            // The listener runs before the platform signal is cancelled.
            if (listener != null) {
                listener.onCancel();
            }
            if (signal != null) {
                CancellationSignalApi.cancelSignal(signal);
            }
        } finally {
            synchronized (this) {
                this.cancelInProgress = false;
                notifyAll();
            }
        }
    }

    /**
     * Sets the cancellation listener to be called when canceled.
     *
     * Waits while a cancellation is in progress. If {@link #cancel()} has already
     * been called, then the provided listener is invoked immediately.
     *
     * @param listener The cancellation listener.
     */
    public void setOnCancelListener(final OnCancelListener listener) {
        boolean cancel;
        synchronized (this) {
            // Blocks until a running cancel() finishes. Interrupts are swallowed and the wait
            // continues.
            while (cancelInProgress) {
                try {
                    wait();
                } catch (InterruptedException ignored) { }
            }

            // Setting the same listener again does nothing, so it is not invoked a second time.
            if (this.listener == listener) {
                return;
            }
            this.listener = listener;
            cancel = this.cancel;
        }
        // After a cancel, the new listener is called at once on the caller's thread, outside the
        // lock.
        if (cancel && listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Listens for cancellation signals.
     */
    public interface OnCancelListener {

        /**
         * Invoked when cancellation is signalled.
         */
        void onCancel();
    }

    public static final class CancellationSignalApi {
        public static CancellationSignal createCancellationSignal() {
            return new CancellationSignal();
        }

        public static void cancelSignal(final Object cancellationSignalObj) {
            ((CancellationSignal) cancellationSignalObj).cancel();
        }
    }
}

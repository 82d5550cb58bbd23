/*
 * Runs each submitted task by posting it to one Android Handler, so tasks run on that handler's
 * thread; a refused post becomes a RejectedExecutionException.
 */
package app.core;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(final Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(final Runnable command) {
        // Fails fast with a NullPointerException on a null command, before anything is posted.
        command.getClass();

        final Handler handler = this.handler;
        if (!handler.post(command)) {
            throw new RejectedExecutionException(handler + " is shutting down");
        }
    }
}

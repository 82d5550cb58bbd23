/*
 * Wraps a callable as a TaskResult whose execute runs it, rethrowing any exception raised by the
 * call inside an unchecked RuntimeException.
 */
package app.parcel;

import java.util.concurrent.Callable;

/**
 * helper for a task
 */
public final class CallableTask extends TaskResult {

	public final Callable task;

	public CallableTask(StringCallable task) {
		super(false, null, null);
		this.task = task;
	}

	@Override
	public final void execute() {
		try {
			String result = (String) task.call();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}

/*
 * Carries a success flag and an optional error. SUCCESS and the failure factories build fixed
 * results, and execute does nothing unless a subclass such as CallableTask overrides it.
 */
package app.parcel;

/**
 * helper for task result
 */
public class TaskResult {

	public static final TaskResult SUCCESS = new TaskResult(true, null, null);

	public static TaskResult failure(String message) {
		return new TaskResult(false, message, null);
	}

	public static TaskResult failure(String message, Exception error) {
		return new TaskResult(false, message, error);
	}

	public final boolean success;

	public final Throwable error;

	public TaskResult(boolean success, String message, Exception exception) {
		this.success = success;
		this.error = exception;
	}

	public void execute() {
	}
}

package events;

/**
 * Otto event: The camera auto-recording setting was saved, or failed (int constructor).
 */
public final class AutoRecordingEvent {
    public final boolean error;

    public AutoRecordingEvent() {
        this.error = false;
    }

    public AutoRecordingEvent(int code) {
        this.error = true;
    }
}

package events;

/**
 * Otto event: SD card format progress in percent (100 when done); the empty constructor marks a failure.
 */
public final class FormatEvent {
    public final int progress;
    public final boolean error;

    public FormatEvent() {
        this.progress = 0;
        this.error = true;
    }

    public FormatEvent(int progress) {
        this.progress = progress;
        this.error = false;
    }
}

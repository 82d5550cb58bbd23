package events;

/**
 * Otto event: End of a shutter authorisation request; the int constructor marks a failure.
 */
public final class AllowShuttersEvent {
    public final boolean error;

    public AllowShuttersEvent() {
        this.error = false;
    }

    public AllowShuttersEvent(int code) {
        this.error = true;
    }
}

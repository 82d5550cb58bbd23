package events;

/**
 * Otto event: End of a device pairing step; the int constructor marks a failure.
 */
public final class PeeringStatusEvent {
    public final boolean error;

    public PeeringStatusEvent() {
        this.error = false;
    }

    public PeeringStatusEvent(int code) {
        this.error = true;
    }

    public boolean isError() {
        return error;
    }
}

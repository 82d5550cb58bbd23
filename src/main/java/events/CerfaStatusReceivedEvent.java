package events;

/**
 * Otto event: The public filming declaration status was refreshed, or failed (int constructor).
 */
public final class CerfaStatusReceivedEvent {
    public final boolean error;

    public CerfaStatusReceivedEvent() {
        this.error = false;
    }

    public CerfaStatusReceivedEvent(int code) {
        this.error = true;
    }
}

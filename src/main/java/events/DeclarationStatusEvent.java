package events;

/**
 * Otto event: The public recording declaration was sent, or failed (int constructor).
 */
public final class DeclarationStatusEvent {
    public final boolean error;

    public DeclarationStatusEvent() {
        this.error = false;
    }

    public DeclarationStatusEvent(int code) {
        this.error = true;
    }
}

package events;

/**
 * Otto event: The home services states were read, or failed (int constructor).
 */
public final class ServicesStatesEvent {
    public final boolean failed;

    public ServicesStatesEvent() {
        this.failed = false;
    }

    public ServicesStatesEvent(int code) {
        this.failed = true;
    }
}

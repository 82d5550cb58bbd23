package events;

/**
 * Otto event: The water valve state was saved, or failed (int constructor).
 */
public final class WaterConfEvent {
    public final boolean failed;

    public WaterConfEvent() {
        this.failed = false;
    }

    public WaterConfEvent(int code) {
        this.failed = true;
    }
}

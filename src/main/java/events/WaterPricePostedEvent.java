package events;

/**
 * Otto event: The water price was saved, or failed (int constructor).
 */
public final class WaterPricePostedEvent {
    public final boolean error;

    public WaterPricePostedEvent() {
        this.error = false;
    }

    public WaterPricePostedEvent(int code) {
        this.error = true;
    }
}

package events;

/**
 * Otto event: The favourite temperature devices were saved, or failed (int constructor).
 */
public final class TempFavPostedEvent {
    public final boolean failed;

    public TempFavPostedEvent() {
        this.failed = false;
    }

    public TempFavPostedEvent(int code) {
        this.failed = true;
    }
}

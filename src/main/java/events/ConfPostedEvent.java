package events;

/**
 * Otto event: A water valve setting was posted; error when it failed.
 */
public final class ConfPostedEvent {
    public final boolean error;

    public ConfPostedEvent(boolean error) {
        this.error = error;
    }
}

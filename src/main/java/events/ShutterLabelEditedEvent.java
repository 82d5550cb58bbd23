package events;

/**
 * Otto event: A shutter label was saved; error when it failed.
 */
public final class ShutterLabelEditedEvent {
    public final boolean error;

    public ShutterLabelEditedEvent(boolean error) {
        this.error = error;
    }
}

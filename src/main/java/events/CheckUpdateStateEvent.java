package events;

/**
 * Otto event: Camera firmware update check: error, or whether the update is done.
 */
public final class CheckUpdateStateEvent {
    public final boolean error;
    public final boolean updated;

    public CheckUpdateStateEvent(boolean error, boolean updated) {
        this.error = error;
        this.updated = updated;
    }
}

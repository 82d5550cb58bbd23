package events;

/**
 * Otto event: End of a global status refresh; error when it failed.
 */
public final class GlobalStateEvent {
    public final boolean error;

    public GlobalStateEvent(boolean error) {
        this.error = error;
    }

    public boolean isError() {
        return error;
    }
}

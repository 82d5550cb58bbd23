package events;

/**
 * Otto event: End of a disconnection: error when the server refused it, fromUser when the user asked for it.
 */
public final class LogoutEvent {
    public final boolean error;
    public final boolean fromUser;

    public LogoutEvent(boolean error, boolean fromUser) {
        this.error = error;
        this.fromUser = fromUser;
    }
}

package events;

/**
 * Otto event: The server could not be reached.
 */
public final class NetworkErrorEvent {
}

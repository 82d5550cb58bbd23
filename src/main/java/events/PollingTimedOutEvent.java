package events;

/**
 * Otto event: A polled request did not finish in time.
 */
public final class PollingTimedOutEvent {
}

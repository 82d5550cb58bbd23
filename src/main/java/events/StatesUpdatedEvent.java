package events;

/**
 * Otto event: The device states changed and must be read again.
 */
public final class StatesUpdatedEvent {
}

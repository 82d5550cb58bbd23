package events;

/**
 * Otto event: The camera sound setting was read or saved (stored in the preferences).
 */
public final class SoundStateUpdatedEvent {
}

package events;

/**
 * Otto event: The camera private mode was read (stored in the preferences).
 */
public final class PrivateModeReceivedEvent {
}

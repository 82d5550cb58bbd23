package events;

/**
 * Otto event: The device pairing limits were read (stored in the preferences).
 */
public final class CheckMaxPeeringEvent {
}

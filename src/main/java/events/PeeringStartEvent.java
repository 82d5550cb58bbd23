package events;

/**
 * Otto event: The pairing demand was accepted by the server; polling starts.
 */
public final class PeeringStartEvent {
}

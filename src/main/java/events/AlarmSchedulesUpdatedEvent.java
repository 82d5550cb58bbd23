package events;

/**
 * Otto event: End of an alarm schedule change: error when it failed.
 */
public final class AlarmSchedulesUpdatedEvent {
    public final boolean error;

    public AlarmSchedulesUpdatedEvent(boolean error) {
        this.error = error;
    }
}

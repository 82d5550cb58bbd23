package events;

/**
 * Otto event: End of an SD card recordings deletion; failed when it failed.
 */
public final class JournalRecordsDeletedEvent {
    public final boolean failed;

    public JournalRecordsDeletedEvent(boolean failed) {
        this.failed = failed;
    }
}

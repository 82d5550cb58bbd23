package events;

import java.util.List;
import com.tordavan.epsmobile.models.journal.JournalSdCardCalendarItem;

/**
 * Otto event: Days of the SD card calendar that hold recordings; failed when the call failed.
 */
public final class JournalCalendarEvent {
    public final List<JournalSdCardCalendarItem> items;
    public final boolean failed;

    public JournalCalendarEvent(List<JournalSdCardCalendarItem> items) {
        this.items = items;
        this.failed = false;
    }

    public JournalCalendarEvent() {
        this.items = null;
        this.failed = true;
    }
}

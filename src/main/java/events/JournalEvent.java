package events;

import java.util.List;
import com.tordavan.epsmobile.models.journal.JournalItem;
import com.tordavan.epsmobile.models.journal.JournalResponse;

/**
 * Otto event: A page of the event journal with the server's message; error when the call failed.
 */
public final class JournalEvent {
    public final List<JournalItem> items;
    public final JournalResponse.Message message;
    public final boolean error;

    public JournalEvent(List<JournalItem> items, JournalResponse.Message message) {
        this.items = items;
        this.message = message;
        this.error = false;
    }

    public JournalEvent() {
        this.items = null;
        this.message = null;
        this.error = true;
    }
}

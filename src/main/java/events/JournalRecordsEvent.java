package events;

import java.util.List;
import com.tordavan.epsmobile.models.journal.JournalSdCardResponse;
import com.tordavan.epsmobile.models.sdcard.SdCardRecord;

/**
 * Otto event: A page of SD card recordings with the server's message; failed when the call failed.
 */
public final class JournalRecordsEvent {
    public final List<SdCardRecord> records;
    public final JournalSdCardResponse.Message message;
    public final boolean failed;

    public JournalRecordsEvent(List<SdCardRecord> records, JournalSdCardResponse.Message message) {
        this.records = records;
        this.message = message;
        this.failed = false;
    }

    public JournalRecordsEvent() {
        this.records = null;
        this.message = null;
        this.failed = true;
    }
}

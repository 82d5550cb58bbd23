/*
 * Reacts to a camera choice in the journal filter spinner. Position 0 means all cameras and gives
 * a null id; any other position p picks cameras.get(p - 1). The choice is stored on the host
 * JournalFragment. It is copied to the JournalSdCardFragment, and the records reloaded, only when
 * it differs from that fragment's current camera.
 */
package app.actions;

import android.view.View;
import android.widget.AdapterView;

import app.journal.JournalView;
import app.devicestest.JournalSdCardFragment;

public final class FilterItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final JournalFragment host;

    public FilterItemSelectedListener(JournalFragment host) {
        this.host = host;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        JournalFragment sdCardJournalAdapter = this.host;
        // Without a listener nothing happens at all, and cameraId is not updated either.
        if (sdCardJournalAdapter.listener != null) {
            sdCardJournalAdapter.cameraId = position == 0 ? null : sdCardJournalAdapter.cameras.get(position - 1).getId();
            JournalSdCardFragment journalSdCardFragment = (JournalSdCardFragment) ((JournalView) this.host.listener);
            String currentCameraId = journalSdCardFragment.selectedCameraId;
            String selectedCameraId = this.host.cameraId;
            // Returns when both ids are null or both are equal, so a reload happens only when they
            // differ. Example: current "A" with selected null reloads, and null with null returns.
            if (selectedCameraId != null || currentCameraId == null) {
                if (selectedCameraId != null) {
                    if (selectedCameraId.equals(currentCameraId)) {
                        return;
                    }
                } else {
                    return;
                }
            }
            journalSdCardFragment.selectedCameraId = selectedCameraId;
            // Paging state is reset before loadRecords so that the load begins at the first page.
            journalSdCardFragment.endOfRecords = false;
            journalSdCardFragment.firstPage = true;
            journalSdCardFragment.loadRecords();
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}

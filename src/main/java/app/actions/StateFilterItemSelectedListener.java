/*
 * Maps the state filter spinner choice onto two flags on the host JournalFragment. Position 0 sets
 * both flags true, position 1 sets only autoOnly, and any other position sets only liveOnly. When
 * the flags differ from the JournalSdCardFragment's current filter, they are copied there and the
 * records are reloaded from the first page.
 */
package app.actions;

import android.view.View;
import android.widget.AdapterView;

import app.journal.JournalView;
import app.devicestest.JournalSdCardFragment;

public final class StateFilterItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final JournalFragment host;

    public StateFilterItemSelectedListener(JournalFragment host) {
        this.host = host;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        JournalFragment sdCardJournalAdapter = this.host;
        // Without a listener the flags are not changed.
        if (sdCardJournalAdapter.listener != null) {
            if (position != 0) {
                if (position != 1) {
                    sdCardJournalAdapter.autoOnly = false;
                    sdCardJournalAdapter.liveOnly = true;
                } else {
                    sdCardJournalAdapter.autoOnly = true;
                    sdCardJournalAdapter.liveOnly = false;
                }
            } else {
                sdCardJournalAdapter.autoOnly = true;
                sdCardJournalAdapter.liveOnly = true;
            }
            // autoOnly is paired with includeAlarms and liveOnly with includeEvents, both in the
            // comparison and in the assignments below.
            boolean autoOnly = sdCardJournalAdapter.autoOnly;
            boolean liveOnly = sdCardJournalAdapter.liveOnly;
            JournalSdCardFragment journalSdCardFragment = (JournalSdCardFragment) ((JournalView) sdCardJournalAdapter.listener);
            // Example: if the fragment has both flags true and position 0 is chosen, it returns
            // without reloading. Choosing position 2 gives false/true, which differs and so
            // reloads.
            if (autoOnly == journalSdCardFragment.includeAlarms && liveOnly == journalSdCardFragment.includeEvents) {
                return;
            }
            journalSdCardFragment.includeEvents = liveOnly;
            journalSdCardFragment.includeAlarms = autoOnly;
            // Paging is reset before loadRecords so that the load starts at the first page.
            journalSdCardFragment.endOfRecords = false;
            journalSdCardFragment.firstPage = true;
            journalSdCardFragment.loadRecords();
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}

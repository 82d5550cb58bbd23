/*
 * Maps the journal filter spinner position to three filter flags on the JournalAdapter. When those
 * differ from the TimelineFragment's current flags, it copies them across and restarts paging.
 * Nothing happens while filterCallback is null.
 */
package app.actions;

import android.view.View;
import android.widget.AdapterView;

import app.devicestest.TimelineFragment;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final JournalAdapter owner;

    public SpinnerSelectionListener(JournalAdapter journalAdapter) {
        this.owner = journalAdapter;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.owner.filterCallback != null) {
            // Position 0 enables alerts only, 1 signo only and 2 ip only. Any other position
            // enables all three.
            if (position == 0) {
                this.owner.alertsFilter = true;
                this.owner.signoFilter = false;
                this.owner.ipFilter = false;
            } else if (position != 1) {
                if (position != 2) {
                    this.owner.alertsFilter = true;
                    this.owner.signoFilter = true;
                    this.owner.ipFilter = true;
                } else {
                    this.owner.alertsFilter = false;
                    this.owner.signoFilter = false;
                    this.owner.ipFilter = true;
                }
            } else {
                this.owner.alertsFilter = false;
                this.owner.signoFilter = true;
                this.owner.ipFilter = false;
            }
            boolean alerts = this.owner.alertsFilter;
            boolean signo = this.owner.signoFilter;
            boolean ip = this.owner.ipFilter;
            // The callback is cast to TimelineFragment, so any other callback type throws
            // ClassCastException.
            TimelineFragment timelineFragment = (TimelineFragment) this.owner.filterCallback;
            // Reload from the first page only when the filters changed
            if (!(alerts == timelineFragment.showAlerts && signo == timelineFragment.showEvents && ip == timelineFragment.showDefects)) {
                // Picking a position whose flags match the fragment's current ones skips this
                // block, so reselecting a filter never reloads.
                timelineFragment.showAlerts = alerts;
                timelineFragment.showEvents = signo;
                timelineFragment.showDefects = ip;
                // endReached is cleared so paging can resume, and startingOver is set before
                // loadNextPage, which is called last.
                timelineFragment.endReached = false;
                timelineFragment.startingOver = true;
                timelineFragment.loadNextPage();
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}

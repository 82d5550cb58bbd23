/*
 * Refreshes the timeline header when the observed list changes: a non-empty list makes the adapter
 * load avatars, mark its header pending and redraw row 0, while an empty list changes nothing.
 */
package app.devicestest;

import androidx.lifecycle.Observer;

import app.actions.JournalAdapter;

import java.util.List;

public final class ListObserver implements Observer {
    public final TimelineFragment fragment;

    public ListObserver(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        TimelineFragment timelineFragment = fragment;
        if (!list.isEmpty()) {
            JournalAdapter journalAdapter = timelineFragment.adapter;
            journalAdapter.loadAvatars();
            journalAdapter.headerPending = true;
            journalAdapter.notifyItemChanged(0);
        }
    }
}

/*
 * Sets every journal record's selection flag to the opposite of isSelected, the select-all state
 * captured at bind time, and then redraws the whole list.
 */
package app.actions;

import android.view.View;

public final class SelectAllClickListener implements View.OnClickListener {
    public final JournalFragment host;
    public final boolean isSelected;

    public SelectAllClickListener(JournalFragment host, boolean isSelected) {
        this.host = host;
        this.isSelected = isSelected;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        for (int i = 0; i < this.host.selections.size(); i++) {
            // With an empty selections list the loop does nothing, but the redraw below still
            // runs.
            this.host.selections.set(i, Boolean.valueOf(!this.isSelected));
        }
        this.host.notifyDataSetChanged();
    }
}

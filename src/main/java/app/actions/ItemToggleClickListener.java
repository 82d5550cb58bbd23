/*
 * Flips the selection flag of one journal record row and redraws that row and the header.
 * selections is indexed one below the adapter position because position 0 is the header.
 * isSelected is the state captured when the row was bound.
 */
package app.actions;

import android.view.View;

public final class ItemToggleClickListener implements View.OnClickListener {
    public final JournalFragment host;
    public final JournalFragment.RecordViewHolder holder;
    public final boolean isSelected;

    public ItemToggleClickListener(JournalFragment host, JournalFragment.RecordViewHolder holder, boolean isSelected) {
        this.host = host;
        this.holder = holder;
        this.isSelected = isSelected;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.host.selections.set(this.holder.getAdapterPosition() - 1, Boolean.valueOf(!this.isSelected));
        // Position 0 is the header row.
        this.host.notifyItemChanged(0);
        this.host.notifyItemChanged(this.holder.getAdapterPosition());
    }
}

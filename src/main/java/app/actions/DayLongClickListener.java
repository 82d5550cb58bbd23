/*
 * Long-pressing a journal row outside selection mode toggles the item at adapter position minus
 * one and consumes the event. In selection mode it returns false and consumes nothing.
 */
package app.actions;

import android.view.View;

public final class DayLongClickListener implements View.OnLongClickListener {
    public final JournalFragment.RecordViewHolder holder0;

    public DayLongClickListener(JournalFragment.RecordViewHolder recordViewHolder) {
        this.holder0 = recordViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (this.holder0.adapter.selectionMode) {
            return false;
        }
        this.holder0.adapter.toggleSelection(this.holder0.getAdapterPosition() - 1);
        return true;
    }
}

package app.actions;

import androidx.recyclerview.widget.RecyclerView;

import app.views.ListItemView;

/**
 * Holds a ListItemView row; it has no fields or binding of its own.
 */
public final class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(ListItemView itemView) {
        super(itemView);
    }
}

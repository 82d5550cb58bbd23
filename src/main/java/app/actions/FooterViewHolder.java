package app.actions;

import androidx.recyclerview.widget.RecyclerView;

import app.views.ListItemView;

/**
 * Holds a ListItemView row; adds no fields or binding of its own.
 */
public final class FooterViewHolder extends RecyclerView.ViewHolder {

    public FooterViewHolder(ListItemView itemView) {
        super(itemView);
    }
}

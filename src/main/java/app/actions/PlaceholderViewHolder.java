/*
 * Wraps a bare FrameLayout as a row holder with no views to bind.
 */
package app.actions;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {

    public PlaceholderViewHolder(FrameLayout itemView) {
        super(itemView);
    }

}

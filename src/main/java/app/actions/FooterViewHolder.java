/*
 * Wraps a footer row view, keeping no references to its child views.
 */
package app.actions;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class FooterViewHolder extends RecyclerView.ViewHolder {

    public FooterViewHolder(View itemView) {
        super(itemView);
    }
}

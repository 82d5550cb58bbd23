/*
 * Shows only the favorite temperature statements in a RecyclerView, with a footer and no header.
 * The constructor filters the given list once into favorites, so later changes to that list do not
 * show here. HeaderFooterAdapter assigns each position a view type from the favorite count. This
 * class turns type 1 into a statement view and type 3 into a footer statement view bound with
 * null.
 */
package app.actions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.views.TemperatureStatementView;

import com.tordavan.epsmobile.models.temperature.TemperatureStatement;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteStatementAdapter extends HeaderFooterAdapter<RecyclerView.ViewHolder> {
    /**
     * Raw list of TemperatureStatement, filled only by the constructor.
     */
    public final ArrayList favorites = new ArrayList();

    public FavoriteStatementAdapter(List<TemperatureStatement> statements) {
        // No header and a footer, so data positions start at 0. An empty list gives a placeholder
        // at 0 and the footer at 1.
        super(false, true);
        for (TemperatureStatement statement : statements) {
            if (statement.isFavorite()) {
                this.favorites.add(statement);
            }
        }
    }

    @Override // app.actions.HeaderFooterAdapter
    public final int getDataItemCount() {
        return this.favorites.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int itemViewType = getItemViewType(position);
        View view = viewHolder.itemView;
        // Because there is no header, the position indexes favorites directly.
        if (itemViewType == 1) {
            ((TemperatureStatementView) view).bind((TemperatureStatement) this.favorites.get(position));
        } else {
            if (itemViewType != 3) {
                return;
            }
            ((TemperatureStatementView) view).bind(null);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            TemperatureStatementView itemView = new TemperatureStatementView(parent.getContext());
            // The view is built in code rather than inflated, so its onFinishInflate is called
            // directly here.
            itemView.onFinishInflate();
            return new EmptyViewHolder(itemView);
        }
        if (viewType != 3) {
            // Header (0) and placeholder (2) types get a bare FrameLayout, and onBindViewHolder
            // draws nothing into them.
            return new EmptyViewHolder(new FrameLayout(parent.getContext()));
        }
        TemperatureStatementView footerView = new TemperatureStatementView(parent.getContext());
        footerView.onFinishInflate();
        return new FooterViewHolder(footerView);
    }
}

package app.actions;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter over a data list, with an optional header row before the data and an
 * optional footer row after it. Once showEmptyState is called, an empty list shows one empty row
 * in place of the data. View types: 0 header, 1 data row, 2 empty row, 3 footer.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM = 1;
    public static final int VIEW_TYPE_EMPTY = 2;
    public static final int VIEW_TYPE_FOOTER = 3;

    public final boolean hasHeader;
    public final boolean hasFooter;
    public boolean emptyStateShown;

    public BaseListAdapter(final boolean hasHeader, final boolean hasFooter) {
        this.hasHeader = hasHeader;
        this.hasFooter = hasFooter;
    }

    /**
     * Number of data rows, header, footer and empty row left out.
     */
    public abstract int getDataItemCount();

    /**
     * Shows the empty row while the list has no data.
     */
    public final void showEmptyState() {
        emptyStateShown = true;
        notifyDataSetChanged();
    }

    private int getBodyCount() {
        final int count = getDataItemCount();
        return count == 0 && emptyStateShown ? 1 : count;
    }

    @Override
    public int getItemCount() {
        return (hasHeader ? 1 : 0) + getBodyCount() + (hasFooter ? 1 : 0);
    }

    /**
     * The view type of the row at adapter position [position].
     */
    public final int getViewType(final int position) {
        if (hasHeader && position == 0) {
            return VIEW_TYPE_HEADER;
        }
        final int index = position - (hasHeader ? 1 : 0);
        if (index < getDataItemCount()) {
            return VIEW_TYPE_ITEM;
        }
        if (index < getBodyCount()) {
            return VIEW_TYPE_EMPTY;
        }
        return VIEW_TYPE_FOOTER;
    }

    @Override
    public int getItemViewType(final int position) {
        return getViewType(position);
    }
}

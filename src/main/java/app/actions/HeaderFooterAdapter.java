/*
 * Base RecyclerView adapter that places optional header and footer rows around a subclass's data
 * items, plus one placeholder row when there are no data items. Subclasses supply getDataItemCount
 * and build or bind their views by the type that getItemViewType returns.
 */
package app.actions;

import androidx.recyclerview.widget.RecyclerView;

public abstract class HeaderFooterAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    public boolean hasHeader = false;
    public boolean hasFooter = false;

    public abstract int getDataItemCount();

    public HeaderFooterAdapter(boolean header, boolean footer) {
        this.hasFooter = footer;
        this.hasHeader = header;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        int data = getDataItemCount();
        int data2 = this.hasFooter ? data + 1 : data;
        if (this.hasHeader) {
            data2++;
        }
        // The placeholder adds one row when there is no data. Example: header, footer and 0 items
        // give 0 + 1 + 1 = 2, plus 1 makes 3 (header, placeholder, footer).
        return getDataItemCount() == 0 ? data2 + 1 : data2;
    }

    // 0 = header, 1 = data item, 2 = empty placeholder, 3 = footer
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        boolean empty = getDataItemCount() == 0;
        if (position == 0 && this.hasHeader) {
            return 0;
        }
        if (position != 0 || !empty || this.hasHeader) {
            // When the list is empty, the footer comes right after the placeholder: at 2 with a
            // header, or at 1 without one.
            if (position == (this.hasHeader ? 2 : 1) && empty && this.hasFooter) {
                return 3;
            }
            if (position != 1 || !empty) {
                if (position != 2 || !empty || !this.hasFooter || !this.hasHeader) {
                    // Data rows fill the rest, and the footer sits just after the last data row.
                    // Example: with a header, a footer and 4 items, positions 1 to 4 are type 1
                    // and position 5 is type 3.
                    return (position != getDataItemCount() + (this.hasHeader ? 1 : 0) || !this.hasFooter) ? 1 : 3;
                }
            }
        }
        // Reached for the placeholder of an empty list: position 0 without a header, or position 1
        // with one.
        return 2;
    }
}

/*
 * Handles clicks on the header of DeviceListAdapter. When built with selectAll true, it clears
 * every flag. Otherwise it selects unselected devices in list order, starting from the given
 * count, until selectionLimit is reached. It then refreshes the list.
 */
package app.actions;

import android.view.View;

public final class SelectAllClickListener2 implements View.OnClickListener {
    public final DeviceListAdapter adapter0;
    /**
     * Holds the selected count passed in at bind time, used as the starting count when selecting.
     */
    public final int limit1;
    public final boolean selectAll2;

    public SelectAllClickListener2(DeviceListAdapter deviceListAdapter, boolean selectAll, int limit) {
        this.adapter0 = deviceListAdapter;
        this.selectAll2 = selectAll;
        this.limit1 = limit;
    }

    @Override
    public final void onClick(View view) {
        boolean[] selected = this.adapter0.selected;
        boolean selectAll = this.selectAll2;
        int count = this.limit1;
        if (selectAll) {
            for (int i = 0; i < selected.length; i++) {
                selected[i] = false;
            }
        } else {
            // Select unselected devices until the selection limit is reached
            for (int i = 0; i < selected.length && count < this.adapter0.selectionLimit; i++) {
                // For example, flags [true, false, false, false], count 1 and limit 3 set indexes
                // 1 and 2, and index 3 stays false.
                if (!selected[i]) {
                    selected[i] = true;
                    count++;
                }
            }
        }
        this.adapter0.notifyDataSetChanged();
    }
}

/*
 * Toggles one device checkbox in a DeviceListAdapter row, copies the new state into the adapter's
 * selected array at the stored index, and refreshes the whole list. Unchecking always goes
 * through. Checking is refused once the selected count reaches selectionLimit.
 */
package app.actions;

import android.view.View;

public final class DeviceCheckClickListener implements View.OnClickListener {
    public final DeviceListAdapter adapter0;
    public final DeviceListAdapter.DeviceViewHolder holder1;
    public final int position2;

    public DeviceCheckClickListener(DeviceListAdapter deviceListAdapter, DeviceListAdapter.DeviceViewHolder deviceViewHolder, int position) {
        this.adapter0 = deviceListAdapter;
        this.holder1 = deviceViewHolder;
        this.position2 = position;
    }

    @Override
    public final void onClick(View view) {
        // An already checked box is unchecked at once, with no limit check, since unchecking can
        // only lower the count.
        if (this.holder1.checkbox.isChecked()) {
            this.holder1.checkbox.setChecked(!this.holder1.checkbox.isChecked());
            this.adapter0.selected[this.position2] = this.holder1.checkbox.isChecked();
            this.adapter0.notifyDataSetChanged();
            return;
        }
        // Counts the selected flags. For example, with limit 2 and two devices already selected,
        // the count is 2, which is not below 2, so the click is ignored.
        int selectedCount = 0;
        for (boolean isSelected : this.adapter0.selected) {
            if (isSelected) {
                selectedCount++;
            }
        }
        // No further device can be checked once the selection limit is reached
        if (selectedCount >= this.adapter0.selectionLimit) {
            // Refreshes even when the click is refused, so every row rebinds and the masks over
            // unselected rows match the limit.
            this.adapter0.notifyDataSetChanged();
            return;
        }
        this.holder1.checkbox.setChecked(!this.holder1.checkbox.isChecked());
        this.adapter0.selected[this.position2] = this.holder1.checkbox.isChecked();
        this.adapter0.notifyDataSetChanged();
    }
}

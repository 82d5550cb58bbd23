/*
 * Sets the record header's hour range from the checked toggle button. The am button gives 00:00 to
 * 12:00, the pm button gives 12:00 to 23:59, and any other button gives the whole day from 00:00
 * to 23:59. Uncheck events change nothing, so the range moves only when a button becomes checked.
 */
package app.actions;

import com.tordavan.protection24.R;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ToggleGroupListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final JournalFragment.RecordViewHolder holder0;

    public ToggleGroupListener(JournalFragment.RecordViewHolder recordViewHolder) {
        this.holder0 = recordViewHolder;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        if (!isChecked) {
            this.holder0.getClass();
        } else if (checkedId == R.id.item_record_header_am_button) {
            this.holder0.setHourStart(0, 0);
            this.holder0.setHourEnd(12, 0);
        } else if (checkedId == R.id.item_record_header_pm_button) {
            this.holder0.setHourStart(12, 0);
            this.holder0.setHourEnd(23, 59);
        } else {
            this.holder0.setHourStart(0, 0);
            this.holder0.setHourEnd(23, 59);
        }
    }
}

package app.listeners

import android.view.View
import app.actions.JournalFragment
import com.google.android.material.timepicker.MaterialTimePicker

/**
 * Positive button of the SD card journal's start-time picker: the picked time becomes the start
 * hour of the day filter, and the period buttons are refreshed to match it.
 */
class PickerClickListener(
    val holder: JournalFragment.RecordViewHolder,
    val type: Int,
    val picker: MaterialTimePicker,
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.setHourStart(picker.hour, picker.minute)
        holder.adapter.updateDayPeriodButtons(holder)
    }
}

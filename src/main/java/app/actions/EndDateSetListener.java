/*
 * Writes a date picked for the period end into the adapter's shared endDate Calendar and updates
 * the header's end label. The adapter reads that same Calendar when it next requests a range.
 */
package app.actions;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Date picker callback for endDate
 */
public final class EndDateSetListener implements DatePickerDialog.OnDateSetListener
{
	public final EndDateListener endDateListener;

	public EndDateSetListener(EndDateListener endDateListener)
	{
		this.endDateListener = endDateListener;
	}

	@Override
	public final void onDateSet(final DatePicker datePicker, final int year, final int month, final int dayOfMonth)
	{
		JournalAdapter parent = endDateListener.adapter;
		parent.endDate.set(Calendar.YEAR, year);
		parent.endDate.set(Calendar.MONTH, month);
		parent.endDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		// Pins the end to 23:59:59.999 so that the whole picked day falls inside the range.
		parent.endDate.set(Calendar.HOUR_OF_DAY, 23);
		parent.endDate.set(Calendar.MINUTE, 59);
		parent.endDate.set(Calendar.SECOND, 59);
		parent.endDate.set(Calendar.MILLISECOND, 999);
		endDateListener.holder.periodEnd.setText(parent.dayMonthFormat.format(parent.endDate.getTime()));
	}
}

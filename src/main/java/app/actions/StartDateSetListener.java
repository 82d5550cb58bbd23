/*
 * Writes a date picked for the period start into the adapter's shared startDate and updates the
 * header label, then moves endDate forward when the new start falls after it.
 */
package app.actions;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Date picker callback for startDate
 */
public final class StartDateSetListener implements DatePickerDialog.OnDateSetListener
{
	public final StartDateListener startDateListener;

	public StartDateSetListener(StartDateListener startDateListener)
	{
		this.startDateListener = startDateListener;
	}

	@Override
	public final void onDateSet(final DatePicker datePicker, final int year, final int month, final int dayOfMonth)
	{
		JournalAdapter parent = startDateListener.adapter;
		parent.startDate.set(Calendar.YEAR, year);
		parent.startDate.set(Calendar.MONTH, month);
		parent.startDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		// Only year, month, day and minute are replaced; hour, second and millisecond keep
		// whatever startDate held before.
		parent.startDate.set(Calendar.MINUTE, 0);
		parent.startDate.add(Calendar.DAY_OF_YEAR, 0);
		startDateListener.holder.periodStart.setText(parent.dayMonthFormat.format(parent.startDate.getTime()));
		// Example: end is 10/03 23:59 and the user picks 12/03; the end is set to 12/03 23:59 and
		// then moved 7 days to 19/03, and its label is rewritten.
		if (parent.startDate.after(parent.endDate))
		{
			parent.endDate.set(Calendar.YEAR, year);
			parent.endDate.set(Calendar.MONTH, month);
			parent.endDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			parent.endDate.set(Calendar.HOUR_OF_DAY, 23);
			parent.endDate.set(Calendar.MINUTE, 59);
			parent.endDate.add(Calendar.DAY_OF_YEAR, 7);
			startDateListener.holder.periodEnd.setText(parent.dayMonthFormat.format(parent.endDate.getTime()));
		}
	}
}

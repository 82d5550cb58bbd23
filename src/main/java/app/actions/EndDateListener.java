/*
 * Opens a date picker for the end of the journal period, starting on the adapter's current endDate
 * and limited to days from startDate up to now. EndDateSetListener applies the picked date,
 * reaching the adapter and the header holder through this listener's fields.
 */
package app.actions;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

/**
 * Called when user click on endDate
 */
public final class EndDateListener implements View.OnClickListener
{
	public final JournalAdapter adapter;
	public final JournalAdapter.JournalViewHolder holder;

	public EndDateListener(JournalAdapter adapter, JournalAdapter.JournalViewHolder holder)
	{
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public final void onClick(final View v)
	{
		final DatePickerDialog d = new DatePickerDialog(adapter.activity, new EndDateSetListener(this),
														adapter.endDate.get(Calendar.YEAR), adapter.endDate.get(Calendar.MONTH),
														adapter.endDate.get(Calendar.DAY_OF_MONTH));
		d.getDatePicker().setMinDate(adapter.startDate.getTimeInMillis());
		d.getDatePicker().setMaxDate(System.currentTimeMillis());
		d.show();
	}
}

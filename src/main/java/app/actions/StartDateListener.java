/*
 * Opens a date picker for the start of the journal period, starting on the adapter's startDate;
 * StartDateSetListener writes the picked date back.
 */
package app.actions;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

/**
 * Called when user click on startDate
 */
public final class StartDateListener implements View.OnClickListener
{
	public final JournalAdapter adapter;
	public final JournalAdapter.JournalViewHolder holder;

	public StartDateListener(JournalAdapter adapter, JournalAdapter.JournalViewHolder holder)
	{
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public final void onClick(final View v)
	{
		final DatePickerDialog d = new DatePickerDialog(adapter.activity, new StartDateSetListener(this),
														adapter.startDate.get(Calendar.YEAR), adapter.startDate.get(Calendar.MONTH),
														adapter.startDate.get(Calendar.DAY_OF_MONTH));
		// The earliest allowed day is three months before the current moment, the same span
		// initDatePeriod uses outside compact mode; the latest is now.
		final Calendar minStartDate = Calendar.getInstance();
		minStartDate.add(Calendar.MONTH, -3);
		d.getDatePicker().setMinDate(minStartDate.getTimeInMillis());
		d.getDatePicker().setMaxDate(System.currentTimeMillis());
		d.show();
	}
}

/*
 * Forwards a click to a view holder along with extra data. Type 0 applies a time picker's chosen
 * time as a journal row's end hour, and any other type passes the data to a Signo item holder.
 */
package app.actions

import app.actions.JournalFragment as SdCardJournalAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tordavan.epsmobile.features.signo.views.SignoCommunicationMeanViewHolder as SignoItemViewHolder
import com.google.android.material.timepicker.MaterialTimePicker

/**
 * Click listener bound to a view holder and extra [data]; [type] selects the action.
 */
class RecyclerClickListener(val viewHolder: RecyclerView.ViewHolder, val data: Any, val type: Int) :
	View.OnClickListener
{
	override fun onClick(v: View)
	{
		when (type)
		{
			0 -> {
				viewHolder as SdCardJournalAdapter.RecordViewHolder
				data as MaterialTimePicker
				// The day period buttons are refreshed right away so they match the new end hour.
				viewHolder.setHourEnd(data.hour, data.minute)
				viewHolder.adapter.updateDayPeriodButtons(viewHolder)
			}
			else -> {
				viewHolder as SignoItemViewHolder
				viewHolder.onItemClick(data)
			}
		}
	}
	
}

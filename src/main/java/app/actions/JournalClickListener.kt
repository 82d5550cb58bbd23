/*
 * Handles clicks inside an SD card journal record row: playing a record, opening a start-time
 * picker or stepping the calendar back. Playback needs authenticated pairing. The SD card record
 * is then converted to a CameraRecord and passed to the video player through the fragment's
 * launcher.
 */
package app.actions

import app.actions.JournalFragment as SdCardJournalAdapter
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import app.devicestest.JournalSdCardFragment
import app.listeners.PickerClickListener
import app.ui.PeeringHelper
import app.time.zonedDateTimeOf
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.core.model.PeeringStatus
import com.tordavan.epsmobile.core.model.camera.CameraRecord
import com.tordavan.epsmobile.features.videoplayer.views.VideoPlayerActivity
import com.google.android.material.timepicker.MaterialTimePicker
import java.time.Duration
import java.time.temporal.ChronoUnit
import com.tordavan.epsmobile.models.sdcard.SdCardRecord
import androidx.recyclerview.widget.RecyclerView

/**
 * Shorthand for the holder's adapter position.
 */
private fun RecyclerView.ViewHolder.f(): Int = adapterPosition

class JournalClickListener(val target: SdCardJournalAdapter.RecordViewHolder, val type: Int) :
	View.OnClickListener
{
	
	override fun onClick(view: View)
	{
		when (type)
		{
			0 ->
			{
				val listener = target.adapter.listener ?: return
				// Records sit one index below the adapter position, so position 1 reads
				// records[0]. A null slot ends the click.
				if (target.adapter.records[target.f() - 1] == null) return
				val record = target.adapter.records[target.f() - 1] as SdCardRecord
				(listener as JournalSdCardFragment).apply {
					// Without authenticated pairing, the pairing dialog is shown instead of
					// playback.
					if (PeeringHelper.getPeeringStatus(appPreferences) != PeeringStatus.AUTH)
					{
						showPeeringDialog(true)
						return
					}
					
					// The model comes from the camera with the matching id and is null when none
					// matches.
					val cameraModel = cameras.find { it.id == record.cameraId }?.model
					val context = requireContext()
					val siteZoneId = EpsApplication.getTimeZone().toZoneId()
					// The type name is matched ignoring case and falls back to MANUAL. The
					// duration is read as seconds, so 90 becomes 1 minute 30 seconds.
					val recordType = record.type.name
					// Converts the SD card record into the player's camera record
					val cameraRecord = CameraRecord(
						record.id,
						record.cameraLabel,
						record.cameraId,
						com.google.android.gms.internal.measurement.w0_2.q(cameraModel),
						com.google.android.gms.internal.measurement.w0_2.s(cameraModel),
						zonedDateTimeOf(record.startDate.toLong(), siteZoneId),
						CameraRecord.Type.values().firstOrNull { it.name.equals(recordType, ignoreCase = true) }
							?: CameraRecord.Type.MANUAL,
						Duration.of(record.duration.toLong(), ChronoUnit.SECONDS)
					)
					Intent(context, VideoPlayerActivity::class.java).also {
						it.putExtra("RECORDING_PLAYER_EXTRA_CAMERA_RECORD", cameraRecord)
						pickerLauncher.launch(it, null)
					}
				}
			}
		
			1 ->
			{
				var hourStart = 0
				var minuteStart = 0
				try
				{
					// Parsed like the end-time picker: 07:30 presets 7 and 30, and any other shape
					// leaves 0:00.
					val split = target.hourFilterStart.text.toString().split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
					if (split.size == 2)
					{
						hourStart = split[0].toInt()
						minuteStart = split[1].toInt()
					}
				}
				catch (ignore: Exception)
				{
				}
				
				// 1 and 0 are the material time picker's 24-hour and 12-hour clock formats, chosen
				// from the device setting.
				val format = if (DateFormat.is24HourFormat(view.context)) 1 else 0
				// The parsed minute is kept in range by % 60, e.g. 75 becomes 15.
				val picker = MaterialTimePicker.Builder().setTimeFormat(format).setHour(hourStart)
					.setMinute(minuteStart % 60).build()
				
				picker.addOnPositiveButtonClickListener(PickerClickListener(target, 1, picker))
				picker.show(target.adapter.fragmentManager, "TimePickerDialog")
			}
			else ->
			{
				// Any other type steps the calendar one period back, but only while it allows
				// going back.
				if (target.calendarView.canGoBack())
				{
					target.calendarView.goToPrevious()
				}
			}
			
		}
		
	}
	
	
}

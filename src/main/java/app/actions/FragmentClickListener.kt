/*
 * Second integer-keyed click dispatcher: the type picks the branch, and the holder is cast to that
 * branch's class. The branches start a device test for the checked rows and open a time picker
 * preset from the journal end-hour field. Others start the protection configuration screen, go
 * back, leave or navigate from login and password screens, cancel a pairing wait or dismiss a web
 * callback dialog. By default the click switches a password field between masked and plain text.
 */
package app.actions

import app.actions.JournalFragment as SdCardJournalAdapter
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.navigation.fragment.findNavController
import app.devicestest.DevicesTestFragment
import home.widget.HomeModuleView as ProtectionPanelView
import app.actions.DeviceListAdapter as DeviceSelectionState
import app.actions.ConsumptionChartAdapter as ActivityHost
import app.ui.PasswordToggle
import com.tordavan.epsmobile.features.changepassword.views.ChangePasswordSuccessFragment
import com.tordavan.epsmobile.features.login.fragments.PasswordLoginFragment
import com.tordavan.epsmobile.features.login.help.LoginHelpFragment
import com.tordavan.epsmobile.features.peering.PeeringErrorFragment
import com.tordavan.epsmobile.features.peering.PeeringWaitingFragment
import com.tordavan.epsmobile.features.protection.view.ConfigurationProtectionActivity
import com.tordavan.epsmobile.features.webcallback.views.WebCallBackFragment
import com.tordavan.epsmobile.models.test.TestableDevice
import com.tordavan.protection24.R
import com.google.android.material.timepicker.MaterialTimePicker

class FragmentClickListener(val type: Int, val holder: Any) : View.OnClickListener
{
	
	override fun onClick(v: View)
	{
		when (type)
		{
			0 ->
			{
				val fragment = (holder as DeviceSelectionState)
				// The selected flags run parallel to devices, so flags [true, false, true] give
				// the ids of devices 0 and 2, and each picked device is cast to TestableDevice.
				val selectedDevices = (fragment.selected.indices)
					.filter { fragment.selected[it] }
					.map { fragment.devices[it] as TestableDevice }.map { it.id }
				
				(fragment.listener1 as DevicesTestFragment).run {
					startTest(ArrayList(selectedDevices))
				}
			}
		
			1 ->
			{
				val holder = (holder as SdCardJournalAdapter.RecordViewHolder)
				
				var hourStart = 0
				var minuteStart = 0
				try
				{
					// Text such as 18:45 gives 18 and 45. Text that does not split into exactly
					// two parts keeps 0:00, and a non-numeric part stops parsing and keeps
					// whatever was already set.
					val split = holder.hourFilterEnd.text.toString().split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
					if (split.size == 2)
					{
						hourStart = split[0].toInt()
						minuteStart = split[1].toInt()
					}
				}
				catch (ignore: Exception)
				{
				}
				
				// Picker preset with the parsed end time
				val format = if (DateFormat.is24HourFormat(v.context)) 1 else 0
				val picker = MaterialTimePicker.Builder().setTimeFormat(format).setHour(hourStart)
					.setMinute(minuteStart % 60).build()
				// On confirm, RecyclerClickListener type 0 writes the picked time back to the row
				// as its end hour.
				picker.addOnPositiveButtonClickListener(RecyclerClickListener(holder, picker, 0))
				picker.show(holder.adapter.fragmentManager, "TimePickerDialog")
			}
		
			10 -> (holder as ProtectionPanelView).let {
				it.context.startActivity(Intent(it.context, ConfigurationProtectionActivity::class.java))
			}
			2 -> (holder as ActivityHost).activity.onBackPressed()
			3 ->
			{
				holder as ChangePasswordSuccessFragment
				
				// An exit destination id above zero sends the user there with the given arguments;
				// 0 or less closes the activity.
				if (holder.navArgs.value.exitDestinationId > 0)
				{
					holder.findNavController().navigate(
						holder.navArgs.value.exitDestinationId,
						holder.navArgs.value.exitDestinationArgs
					)
				}
				else
				{
					holder.activity?.finish()
				}
			}
			
			5 ->
			{
				holder as PasswordLoginFragment
				holder.findNavController().navigate(R.id.action_to_help, Bundle())
			}
			6 ->
			{
				holder as LoginHelpFragment
				holder.findNavController().navigate(R.id.action_to_forgotten_login, Bundle())
			}
		
			7 ->
			{
				holder as PeeringErrorFragment
				holder.activity?.finish()
			}
		
			8 ->
			{
				holder as PeeringWaitingFragment
				holder.session.cancelDemand()
			}
			
			9 -> (holder as WebCallBackFragment).dismiss()
			
			else ->
			{
				holder as PasswordToggle
				holder.let {
					// Without a password field the whole toggle is skipped, icon refresh included.
					// The cursor end is saved first so it can be put back after the switch.
					val selection = it.passwordField?.selectionEnd ?: return@let
					if (it.passwordField?.transformationMethod != null && it.passwordField?.transformationMethod is PasswordTransformationMethod)
					{
						it.passwordField?.transformationMethod = null
					}
					else it.passwordField?.transformationMethod = PasswordTransformationMethod.getInstance()
					// A negative selection end means there is no cursor, so nothing is restored.
					if (selection >= 0)
						it.passwordField?.setSelection(selection)
					it.refreshIcon()
				}
			}
		}
	}
}

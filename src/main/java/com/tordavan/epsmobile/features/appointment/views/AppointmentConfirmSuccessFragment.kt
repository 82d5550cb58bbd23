/*
 * Shows the screen that follows a confirmed appointment and reacts to events from the
 * activity-scoped AppointmentViewModel. The back press is swallowed, so the screen is left through
 * the Exit event, which finishes the whole activity. On an AddToCalendar event, it turns the
 * confirmed appointment's date and its "from" and "to" texts into epoch milliseconds. It passes
 * them to a calendar app through an insert intent, with a title chosen by network sale.
 */
package com.tordavan.epsmobile.features.appointment.views

import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.provider.CalendarContract.Events
import android.view.View

import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels

import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.core.ui.NetworkSale
import app.databinding.AppointmentActionsBindingBase as FragmentAppointmentConfirmSuccessBinding
import com.tordavan.epsmobile.extensions.repeatWhenStarted
import com.tordavan.epsmobile.features.appointment.views.AppointmentViewModel.UiEvent
import com.tordavan.epsmobile.features.login.LoginRepository
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

class AppointmentConfirmSuccessFragment :
    BaseAppointmentConfirmSuccessFragment(R.layout.fragment_appointment_confirm_success) {

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * confirmed appointment.
     */
    private val viewModel by activityViewModels<AppointmentViewModel>()
    private val binding by viewBinding(FragmentAppointmentConfirmSuccessBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The empty callback is registered with this fragment as lifecycle owner, so it consumes
        // back presses while the fragment is active and is removed when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            // Do nothing
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // Lets the binding observe the view model's LiveData while the view exists.
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@AppointmentConfirmSuccessFragment.viewModel)
        }

        repeatWhenStarted {
            viewModel.uiEvents.collect {event ->
                when (event) {
                    UiEvent.AddToCalendar -> {
                        // Nothing is added when no appointment has been confirmed.
                        this@AppointmentConfirmSuccessFragment.viewModel.confirmedAppointment.value?.let { appointment ->
                            fun getTimeZone(): TimeZone {
                                return TimeZone.getTimeZone("UTC")
                            }

                            // Returns midnight UTC of the appointment's day: starting from epoch 0
                            // and copying only the year and day of year leaves the time of day at
                            // zero.
                            fun getStartOfDay(appointmentDate: Long, timeZone: TimeZone): Long {
                                val appointmentCal = Calendar.getInstance().apply {
                                    this.timeZone = timeZone
                                    this.timeInMillis = appointmentDate
                                }
                                val startOfDay = Calendar.getInstance(timeZone).apply {
                                    this.timeInMillis = 0
                                    set(Calendar.YEAR, appointmentCal.get(Calendar.YEAR))
                                    set(Calendar.DAY_OF_YEAR, appointmentCal.get(Calendar.DAY_OF_YEAR))
                                }
                                return startOfDay.timeInMillis
                            }

                            fun formatTime(timeStr: String, timeZone: TimeZone): Long {
                                // Reads texts such as "14h30" as that time on 1 January 1970 UTC,
                                // which is 52,200,000 ms.
                                return SimpleDateFormat("HH'h'mm").apply { this.timeZone = timeZone }.parse(timeStr)?.time ?: 0
                            }

                            fun getTime(timeStr: String, timeZone: TimeZone, startOfDay: Long): Long {
                                val formatted = formatTime(timeStr, timeZone)
                                return formatted + startOfDay
                            }

                            val timeZone = getTimeZone()
                            val startOfDay = getStartOfDay(appointment.date, timeZone)
                            // Subtracting this zone's offset makes the parsed time read as
                            // wall-clock time in that zone. With a one-hour offset, "14h30" gives
                            // 13:30 UTC, which is 14:30 local.
                            val tzOffset = (EpsApplication.getTimeZone().getOffset(appointment.date))
                            val startTime = getTime(appointment.from, timeZone, startOfDay - tzOffset)
                            val endTime = getTime(appointment.to, timeZone, startOfDay - tzOffset)

                            Intent(Intent.ACTION_INSERT).apply {
                                type = "vnd.android.cursor.item/event"
                                // Beobank sales use their own network name in the event title.
                                val titleParam = if (LoginRepository.getNetworkSale() == NetworkSale.BEO) {
                                    getString(R.string.appointment_add_to_calendar_title_network_name_beobank)
                                } else {
                                    getString(R.string.appointment_add_to_calendar_title_network_name)
                                }
                                putExtra(Events.TITLE, getString(R.string.appointment_add_to_calendar_title, titleParam))
                                putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime)
                                putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime)
                                startActivity(this)
                            }
                        }
                        Unit
                    }

                    // This is the way out of the screen, since back presses are consumed.
                    UiEvent.Exit -> {
                        activity?.finish()
                    }

                    else -> Unit
                }
            }
        }
    }
}

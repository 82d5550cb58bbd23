/*
 * Shows the appointment time slots from the activity-shared AppointmentViewModel as one list row
 * per UTC day, each row holding a three-column grid of selectable slots. When appointmentList
 * delivers data, the appointments are sorted, grouped by UTC year and day of year, and submitted
 * as day rows, or as a single empty-state row when there are none. Tapping a slot toggles it,
 * writes it or null to confirmedAppointment, then calls every day holder's listener so that slots
 * selected on other days are cleared. The message text opens a date picker whose choice resets the
 * slot and sets selectedDate, and UI events from the view model drive exit, confirmation or error
 * navigation.
 */
package com.tordavan.epsmobile.features.appointment.views

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tordavan.epsmobile.core.model.Appointment
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.databinding.AppointmentDayItemBinding
import com.tordavan.epsmobile.databinding.AppointmentTimeslotItemBinding
import app.databinding.AppointmentBinding2 as FragmentAppointmentListBinding
import com.tordavan.epsmobile.extensions.repeatWhenStarted
import com.tordavan.epsmobile.features.common.views.EpsActivity
import com.tordavan.epsmobile.network.LoadingObserver
import com.tordavan.epsmobile.network.NetworkResponse
import com.tordavan.epsmobile.network.toLiveData
import com.tordavan.epsmobile.network.toUiResponse
import kotlinx.coroutines.Dispatchers
import com.tordavan.protection24.R
import com.tordavan.tools.controls.ItemListAdapter
import com.tordavan.tools.controls.ListItem
import com.tordavan.tools.controls.RecyclerViewHolder
import com.tordavan.tools.controls.SelectableItem
import com.tordavan.tools.extensions.viewBinding
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import app.theme.DateUtils2.utcTimeZone
import app.ui.DialogHelper
import java.text.DateFormat
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.flow.collectLatest

class AppointmentListFragment :
    AppointmentListFragmentBase(R.layout.fragment_appointment_list, R.id.main_nav_host_fragment) {

    /** View model shared with the activity. */
    val viewModel by activityViewModels<AppointmentViewModel>()

    /**
     * Binding of the fragment layout, used in onViewCreated to attach the view model and the date
     * picker trigger.
     */
    val binding by viewBinding(FragmentAppointmentListBinding::bind)

    /** Listeners of all the day holders, told of each new selection so that the other days clear theirs. */
    val dayClickListeners = ArrayList<(Appointment?) -> Unit>()

    /**
     * Any view type other than DAY_ITEM_VIEW_TYPE gets the empty-state holder, which is the row
     * built with EMPTY_STATE_ITEM_VIEW_TYPE below.
     */
    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecyclerViewHolder {
        return if (viewType == DAY_ITEM_VIEW_TYPE) DayViewHolder(parent) else EmptyStateViewHolder(parent)
    }

    /** View holder for the empty state. */
    inner class EmptyStateViewHolder(parent: RecyclerView) :
        RecyclerViewHolder(parent, R.layout.appointments_empty_state_item)

    /** View holder for a day and its time slots. */
    inner class DayViewHolder(parent: RecyclerView) :
        RecyclerViewHolder(parent, R.layout.appointment_day_item), ItemListAdapter.SelectionListener {

        val binding by lazy { AppointmentDayItemBinding.bind(itemView) }

        /**
         * Each day holder adds one listener when it is created; listeners are never removed one by
         * one, only all together in onDestroyView.
         */
        init {
            dayClickListeners.add { selectedAppointment ->
                // Deselect the time slot if not the selected appointment
                (binding.recyclerHolder.adapter as? ItemListAdapter)?.let { adapter ->
                    adapter.currentList.forEachIndexed { position, item ->
                        val selectable = item as? SelectableItem
                        // Slots whose data equals the new selection stay selected, and a null
                        // selection clears every selected slot; for example, with 10:00 selected
                        // on one day and 14:00 then picked on another, the first day's listener
                        // unselects 10:00.
                        if (selectable != null && selectable.isSelected && item.data != selectedAppointment) {
                            selectable.isSelected = false // Update selected state
                            adapter.notifyItemChanged(position) // Update UI
                        }
                    }
                }
            }
        }

        /**
         * The slot grid uses one holder type for every view type.
         */
        override fun createViewHolder(parent: RecyclerView, viewType: Int): RecyclerViewHolder {
            return TimeSlotViewHolder(parent)
        }

        /**
         * Selecting sets confirmedAppointment to the slot's Appointment, while unselecting sets it
         * to null because takeIf fails; null is also stored when newItem is not an Appointment.
         * The listeners run for every day, this one included, which keeps the clicked slot since
         * its data equals the new value.
         */
        override fun onItemClick(viewType: Int, position: Int, newItem: Any?) {
            // Toggle the clicked time slot
            (binding.recyclerHolder.adapter as? ItemListAdapter)?.let { adapter ->
                (adapter.currentList[position] as? SelectableItem)?.let { item ->
                    item.isSelected = !item.isSelected
                    adapter.notifyItemChanged(position)

                    // Update the appointment
                    val appointment = (newItem as? Appointment)?.takeIf { item.isSelected }
                    viewModel.confirmedAppointment.value = appointment

                    if (this@AppointmentListFragment.view != null) {
                        // While the view exists, tell every day of the new selection
                        for (l in dayClickListeners) {
                            l(appointment)
                        }
                    }
                }
            }
        }

        /**
         * Each bind builds a new grid adapter and marks as selected the slot equal to
         * confirmedAppointment, so a rebound or recreated day shows the current choice.
         */
        override fun bind(item: ListItem?, position: Int, scroll: Boolean) {
            super.bind(item, position, scroll)

            (item?.data as? DayAppointments)?.let { appointment ->
                // Title of item: the date of the day
                binding.title.text = DateFormat.getDateInstance(DateFormat.MEDIUM).apply {
                    // The date falls on the UTC day it was grouped under in onViewCreated, and
                    // formatting it in a zone far from UTC could show a neighbouring day.
                    timeZone = utcTimeZone
                }.format(appointment.date)

                // Time slots in a grid of 3 columns
                binding.recyclerHolder.apply {
                    layoutManager = GridLayoutManager(context, 3)
                    adapter = ItemListAdapter(this@DayViewHolder).apply {
                        submitList(appointment.timeSlots.map { item ->
                            SelectableItem(item, item == viewModel.confirmedAppointment.value)
                        })
                    }
                }
            }
        }

        inner class TimeSlotViewHolder(parent: RecyclerView) :
            RecyclerViewHolder(parent, R.layout.appointment_timeslot_item) {

            val binding by lazy { AppointmentTimeslotItemBinding.bind(itemView) }

            /**
             * The checked state and bold typeface both follow isSelected, and they fall back to
             * unchecked and regular when the item is not a SelectableItem.
             */
            override fun bind(item: ListItem?, position: Int, scroll: Boolean) {
                super.bind(item, position, scroll)
                (item?.data as? Appointment)?.let { appointment ->
                    // Time slot: from - to
                    binding.title.text = getString(
                        R.string.appointment_time_slot_hours,
                        appointment.from.formatTime(),
                        appointment.to.formatTime()
                    )
                }

                val selectableItem = item as? SelectableItem

                // Make the view checked if selected
                binding.title.isChecked = selectableItem?.isSelected ?: false

                // Make text bold if selected
                binding.title.typeface = if (selectableItem?.isSelected == true) {
                    Typeface.DEFAULT_BOLD
                } else {
                    Typeface.DEFAULT
                }
            }
        }
    }

    /**
     * Any progress dialog of the hosting EpsActivity is dismissed whenever this fragment pauses.
     */
    override fun onPause() {
        (activity as? EpsActivity)?.dismissProgressDialog()
        super.onPause()
    }

    override fun onDestroyView() {
        // The listeners reach into holders of this view; clearing them stops a later click from
        // calling holders of a destroyed view, and holders created for a new view register again.
        dayClickListeners.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed for data-bound LiveData in the layout to update with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        binding.messageText.setOnClickListener { showDatePicker() }

        // collectLatest cancels the handling of an event as soon as a newer event arrives.
        repeatWhenStarted {
            // Monitor UI events out of the view model
            viewModel.uiEvents.collectLatest {
                // UiEvent kinds not listed here are ignored.
                when (it) {
                    is AppointmentViewModel.UiEvent.Exit -> activity?.finish()
                    is AppointmentViewModel.UiEvent.GoToConfirmation ->
                        findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_confirm))
                    is AppointmentViewModel.UiEvent.Error -> {
                        (activity as? EpsActivity)?.showProgressDialog()
                        findNavController().navigate(ActionToError(it.appointmentStatus))
                    }
                    else -> Unit
                }
            }
        }

        // LoadingObserver calls this block with the loaded list; the overrides below take over the
        // loading and error states.
        viewModel.appointmentList.observe(viewLifecycleOwner, object : LoadingObserver<List<Appointment>>(requireActivity(), {
            val appointmentList = it.toMutableList()
            // Days are grouped in UTC
            val utc = TimeZone.getTimeZone("UTC")

            // groupBy keeps first-seen order, so both the day rows and the slots within each day
            // follow the comparator's order.
            if (appointmentList.size > 1) {
                appointmentList.sortWith(AppointmentComparator())
            }

            // Appointments at 09:00 and 15:00 UTC on one day share a key, while one at 00:30 UTC
            // the next day gets a new key even when the device's zone still shows the previous
            // evening.
            val appointmentByDates = appointmentList.groupBy { appointment ->
                Calendar.getInstance().run {
                    timeZone = utc
                    timeInMillis = appointment.date
                    get(Calendar.YEAR) to get(Calendar.DAY_OF_YEAR)
                }
            }.map { (yearAndDay, appointments) ->
                ListItem(
                    DayAppointments(
                        Calendar.getInstance(utc).run {
                            set(Calendar.YEAR, yearAndDay.first)
                            set(Calendar.DAY_OF_YEAR, yearAndDay.second)
                            // The row date is rebuilt from the key by setting only the year and
                            // day of year on a UTC Calendar.
                            timeInMillis
                        },
                        appointments
                    ),
                    true
                )
            }

            // Show the days, or the empty state when there is none
            submitList(
                if (appointmentByDates.isEmpty()) {
                    // A single row built with EMPTY_STATE_ITEM_VIEW_TYPE and no data, so
                    // onCreateViewHolder picks the empty-state holder.
                    listOf(ListItem(EMPTY_STATE_ITEM_VIEW_TYPE, null, false)) // Empty state
                } else {
                    appointmentByDates // Else, the list of days
                }
            )
        }) {
            override fun onLoading() {
                // Clear the list while loading
                submitList(emptyList())
                super.onLoading()
            }

            // For any level other than CONNEXION, the progress dialog is dismissed and an info
            // dialog with an OK button replaces the default handling.
            override fun onError(error: NetworkResponse.ErrorResponse<List<Appointment>>) {
                // Connection errors are left to the default handling
                if (error.wsError.level != WsError.Level.CONNEXION) {
                    val activity = activity

                    // Show the error message
                    (activity as? EpsActivity)?.dismissProgressDialog()
                    activity?.let {
                        DialogHelper.showDialog(
                            it,
                            getString(R.string.info),
                            getString(R.string.appointment_list_ws_error),
                            false,
                            getString(R.string.ihm_global_ok),
                            null
                        )
                    }
                } else {
                    super.onError(error)
                }
            }
        })

        // selectedDate is null until a date has been picked, so the status is fetched only while
        // no date is set; AppointmentStatusObserver then handles the progress dialog.
        if (viewModel.selectedDate.value == null) {
            viewModel.fetchStatus().toUiResponse().toLiveData(Dispatchers.Main).observe(viewLifecycleOwner, AppointmentStatusObserver(requireActivity()))
        } else {
            // Clear the selection and set the selected date again, to reload its time slots
            viewModel.confirmedAppointment.value = null
            viewModel.selectedDate.apply {
                value?.let { value = it }
            }
        }
    }

    /**
     * The picker opens at the selected date, or now when none is set, and the calendar starts at
     * that same instant; FutureWeekDateValidator limits the enabled days.
     */
    fun showDatePicker() {
        // Create date picker
        MaterialDatePicker.Builder.datePicker().apply {
            setSelection(viewModel.selectedDate.value ?: System.currentTimeMillis())
            setCalendarConstraints(
                CalendarConstraints.Builder().apply {
                    setStart(viewModel.selectedDate.value ?: System.currentTimeMillis())
                    setValidator(FutureWeekDateValidator())
                }.build()
            )
        }.build().apply {
            // The confirmed slot is cleared before the new date is set, so a slot chosen for the
            // previous date is not carried over.
            addOnPositiveButtonClickListener { selection ->
                // Clear and update selected date
                viewModel.confirmedAppointment.value = null
                viewModel.selectedDate.value = selection
            }
        }.show(childFragmentManager, toString())
    }

    /**
     * One list row: date is a millisecond timestamp within a UTC day, and timeSlots holds that
     * day's appointments in sorted order.
     */
    data class DayAppointments(
        val date: Long,
        val timeSlots: List<Appointment>
    )

    companion object {
        /**
         * View types that onCreateViewHolder tells apart.
         */
        private const val DAY_ITEM_VIEW_TYPE = 0
        private const val EMPTY_STATE_ITEM_VIEW_TYPE = 1
    }
}

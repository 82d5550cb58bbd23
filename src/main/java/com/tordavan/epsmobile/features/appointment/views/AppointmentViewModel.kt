/*
 * Runs an appointment booking screen. Setting selectedDate loads the patient's possible
 * appointments, and setting selectedTimeSlot saves that slot; switchMap turns each result into
 * LiveData. One-off navigation and result signals reach the UI as UiEvent values on a shared flow,
 * each emitted in its own viewModelScope coroutine. fetchStatus passes on the repository's status
 * stream, and each status either starts date selection a week ahead or emits an error event.
 */
package com.tordavan.epsmobile.features.appointment.views

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.core.model.Appointment
import com.tordavan.epsmobile.core.model.AppointmentStatus
import com.tordavan.epsmobile.features.appointment.data.AppointmentRepositoryImpl
import com.tordavan.epsmobile.network.toLiveData
import com.tordavan.epsmobile.network.toUiResponse
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import preferences.AppPreferences

class AppointmentViewModel(
    private val patientId: String,
    private val repository: AppointmentRepositoryImpl
) : ViewModel() {

    // send events to the UI
    private val _uiEvents = MutableSharedFlow<UiEvent>()
    /**
     * MutableSharedFlow keeps no replay by default, so an event emitted while no collector is
     * subscribed is lost.
     */
    val uiEvents: SharedFlow<UiEvent> = _uiEvents

    val selectedDate = MutableLiveData<Long?>(null)

    /**
     * Each new non-null date replaces the previous repository source. A null date leaves the list
     * with no source, so it keeps its last value.
     */
    val appointmentList = selectedDate.switchMap { selectedDate ->
        if (selectedDate != null) {
            repository.getPossibleAppointments(selectedDate, patientId)
                .toUiResponse()
                .toLiveData(Dispatchers.IO)
        } else {
            null
        }
    }

    val confirmedAppointment = MutableLiveData<Appointment?>(null)

    val selectedTimeSlot = MutableLiveData<Appointment?>(null)

    /**
     * Each non-null slot starts a new save. The save runs on IO and the map runs on Main. The map
     * fires the booked event for every emitted item and turns that item into Unit.
     */
    val confirmedSelectedTimeSlot = selectedTimeSlot.switchMap { appointment ->
        if (appointment != null) {
            repository.saveAppointment(appointment, patientId)
                .flowOn(Dispatchers.IO)
                .map { appointmentBookedSuccess() }
                .flowOn(Dispatchers.Main)
                .toUiResponse()
                .toLiveData(Dispatchers.IO)
        } else {
            null
        }
    }

    fun addToCalendar() {
        viewModelScope.launch {
            _uiEvents.emit(UiEvent.AddToCalendar)
        }
    }

    fun exitAppointment() {
        viewModelScope.launch {
            _uiEvents.emit(UiEvent.Exit)
        }
    }

    fun goBackToAppointmentList() {
        viewModelScope.launch {
            _uiEvents.emit(UiEvent.GoBackToList)
        }
    }

    fun goToAppointmentConfirmation() {
        // Without a confirmed appointment, the call does nothing.
        if (confirmedAppointment.value != null) {
            viewModelScope.launch {
                _uiEvents.emit(UiEvent.GoToConfirmation)
            }
        }
    }

    private fun appointmentBookedSuccess() {
        viewModelScope.launch {
            _uiEvents.emit(UiEvent.AppointmentBooked)
        }
    }

    private fun goToError(appointmentStatus: AppointmentStatus) {
        viewModelScope.launch {
            _uiEvents.emit(UiEvent.Error(appointmentStatus))
        }
    }

    sealed class UiEvent {
        object Exit: UiEvent()
        object AppointmentBooked: UiEvent()
        object AddToCalendar: UiEvent()
        object GoToConfirmation: UiEvent()
        object GoBackToList: UiEvent()
        data class Error(val appointmentStatus: AppointmentStatus): UiEvent()
    }

    // passes each status on unchanged after acting on it
    fun fetchStatus(): Flow<AppointmentStatus> =
        repository.getStatus(patientId).map { status ->
            handleStatus(status)
            status
        }

    private fun handleStatus(status: AppointmentStatus) {
        // The flag is cleared for every status, before the branch.
        AppPreferences.put("SHOULD_OPEN_APPOINTMENT_PREF_KEY", false)
        when(status.status){
            AppointmentStatus.Status.APPOINTMENT_REQUIRED ->{
                // The date is seven days from now at the same time of day, so a call at 10:00 on
                // the 1st gives 10:00 on the 8th. Setting selectedDate then reloads
                // appointmentList.
                val c = Calendar.getInstance()
                c.add(Calendar.DAY_OF_YEAR, 7)
                val currentDateTime: Long = c.timeInMillis

                // LiveData values are set directly here, so the flow from fetchStatus must be
                // collected on the main thread.
                confirmedAppointment.value = null
                selectedDate.value = currentDateTime
            }
            else -> {
                goToError(status)
            }
        }
    }
}

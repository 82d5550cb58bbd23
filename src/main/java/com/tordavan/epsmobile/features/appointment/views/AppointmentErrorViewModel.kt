/*
 * Builds the error screen's title and subtitle from an AppointmentStatus held in saved navigation
 * state, and relays button presses as one-shot events. titleText and subtitleText are mapped from
 * appointmentStatus, so both recompute whenever it changes. exitAppointment and cancelAppointment
 * only emit into actionFlow, so nothing happens unless the screen collects that flow.
 */
package com.tordavan.epsmobile.features.appointment.views

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.core.model.AppointmentStatus
import com.tordavan.epsmobile.core.model.AppointmentStatus.Status
import com.tordavan.epsmobile.features.login.LoginRepository
import com.tordavan.protection24.R
import dagger.hilt.android.qualifiers.ApplicationContext
import app.theme.DateUtils2
import java.text.DateFormat
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class AppointmentErrorViewModel(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext
    private val context: Context,
) : ViewModel() {

    /**
     * getLiveData holds no value until the key is set, so the mapped texts emit nothing before
     * then. Setting a value here also writes it back into saved state.
     */
    val appointmentStatus: MutableLiveData<AppointmentStatus> = savedStateHandle.getLiveData("appointmentStatus")

    /**
     * Read once when the ViewModel is created. Every subtitle formatted afterwards reuses this
     * value.
     */
    val userName = LoginRepository.getContactPhoneNumber()

    val userId = LoginRepository.getLocationCode()

    /**
     * when is used as a value, so each Status needs a branch. APPOINTMENT_ALREADY_SET and
     * APPOINTMENT_REQUIRED show N/A when no date is available.
     */
    val titleText: LiveData<String> = appointmentStatus
        .map {
            when (it.status) {
                Status.CONTACT_REQUIRED -> {
                    context.getString(R.string.appointment_error_requires_contact_title)
                }
                Status.APPOINTMENT_ALREADY_SET -> {
                    it.appointmentDetails?.date?.let { date -> DateUtils2.formatCapitalizedDate(date) } ?: "N/A"
                }
                Status.NO_DEFECT -> {
                    context.getString(R.string.appointment_error_no_default_title)
                }
                Status.APPOINTMENT_REQUIRED -> {
                    "N/A"
                }
            }
        }

    val subtitleText: LiveData<String> = appointmentStatus
        .map {
            when (it.status) {
                Status.CONTACT_REQUIRED -> {
                    context.getString(
                        R.string.appointment_error_requires_contact,
                        userName,
                        userId,
                    )
                }
                Status.APPOINTMENT_ALREADY_SET -> {
                    // Arguments fill the resource's placeholders in order: date, start time, end
                    // time, then the two user fields. Each missing detail falls back to N/A on its
                    // own.
                    context.getString(
                        R.string.appointment_error_appointment_already_set,
                        it.appointmentDetails?.date?.let { date ->
                            // Medium-length date, always shown in UTC
                            val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
                            // Formatting in the device zone instead could show a different
                            // calendar day for the same instant.
                            dateFormat.timeZone = DateUtils2.utcTimeZone
                            dateFormat.format(date)
                        } ?: "N/A",
                        it.appointmentDetails?.startTime?.formatTime() ?: "N/A",
                        it.appointmentDetails?.endTime?.formatTime() ?: "N/A",
                        userName,
                        userId,
                    )
                }
                Status.NO_DEFECT -> {
                    context.getString(R.string.appointment_error_no_default)
                }
                // This status gets an empty subtitle, while its title shows N/A.
                Status.APPOINTMENT_REQUIRED -> {
                    ""
                }
            }
        }

    /**
     * With no replay and no buffer, emit waits until every active collector takes the event.
     * Events emitted while nothing collects are dropped.
     */
    val actionFlow = MutableSharedFlow<UiEvent>()

    fun exitAppointment() {
        // Launching in viewModelScope lets emit suspend without blocking the caller. The coroutine
        // is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            actionFlow.emit(UiEvent.ExitAppointment)
        }
    }

    fun cancelAppointment() {
        viewModelScope.launch {
            actionFlow.emit(UiEvent.CancelAppointment)
        }
    }

    sealed class UiEvent {
        object ExitAppointment : UiEvent()
        object CancelAppointment : UiEvent()
    }

}

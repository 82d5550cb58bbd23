/*
 * Backs an appointment-cancellation screen: setting detailsSource to non-null details starts the
 * repository's cancel flow for appointmentId, exposed through switchMap as LiveData. Each value
 * that flow emits, plus each call to exit or goBack, becomes a UiEvent on the shared events flow.
 */
package com.tordavan.epsmobile.features.appointment.views

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.core.model.AppointmentStatus.AppointmentDetails
import com.tordavan.epsmobile.features.appointment.data.AppointmentRepositoryImpl
import com.tordavan.epsmobile.features.login.LoginRepository
import com.tordavan.epsmobile.network.toLiveData
import com.tordavan.epsmobile.network.toUiResponse
import com.tordavan.protection24.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AppointmentCancelViewModel
    (
    private val appointmentId: String,
    private val repository: AppointmentRepositoryImpl,
    savedStateHandle: SavedStateHandle,
    context: Context
    ) : ViewModel() {

    // Backed by the SavedStateHandle key "appointmentDetails", so it survives process recreation;
    // setting it starts no cancellation.
    val appointmentDetails : MutableLiveData<AppointmentDetails?> = savedStateHandle.getLiveData("appointmentDetails")

    sealed class UiEvent {
        data object GoBack : UiEvent()
        data object Exit : UiEvent()
        data object CancelSuccess : UiEvent()
    }

    val subtitle = context.getString(R.string.appointment_cancel_success_subtitle,
                                     LoginRepository.getContactPhoneNumber(),
                                     LoginRepository.getOpeningHours())

    val detailsSource = MutableLiveData<AppointmentDetails?>(null)

    // Cancels the appointment whenever details are posted to detailsSource
    val appointmentToCancel = detailsSource.switchMap { details ->

        if (details != null) {
            // The first flowOn runs the repository call on IO; the second runs the map on Main,
            // where each emitted value triggers CancelSuccess and becomes Unit.
            val flow = repository
                .cancelAppointment(
                    details,
                    appointmentId
                )
                .flowOn(Dispatchers.IO)
                .map {
                    onCancelSuccess()
                }
                .flowOn(Dispatchers.Main)

            flow.toUiResponse().toLiveData(Dispatchers.IO)
        } else {
            // A null result removes the previous source, so clearing detailsSource leaves the last
            // value unchanged.
            null
        }
    }

    // No replay or buffer, so events emitted with no collector are lost and emit suspends until
    // collected; that is why each emit gets its own coroutine.
    val events = MutableSharedFlow<UiEvent>()

    private fun onCancelSuccess() {
        viewModelScope.launch {
            events.emit(UiEvent.CancelSuccess)
        }
    }

    fun exit() {
        viewModelScope.launch {
            events.emit(UiEvent.Exit)
        }
    }

    fun goBack() {
        viewModelScope.launch {
            events.emit(UiEvent.GoBack)
        }
    }

}

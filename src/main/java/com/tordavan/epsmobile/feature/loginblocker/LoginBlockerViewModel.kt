/*
 * Decides which login-blocker state to show and exposes it as a StateFlow. The flow starts eagerly
 * in viewModelScope and holds Idle until the first value arrives. The appointment comes from saved
 * arguments when that key is present, otherwise from the use case. Each emitted appointment is
 * mapped to a state using welcomePackFilled, the appointment date and a last-reminder time read
 * through the repository. Any exception upstream or in the mapping ends the flow with an Error
 * state built by WsErrorMapper.
 */
package com.tordavan.epsmobile.feature.loginblocker

import androidx.compose.material.ripple.h_2
import androidx.compose.runtime.a2_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.core.data.repository.impl.LoginBlockerRepositoryImpl
import com.tordavan.epsmobile.core.domain.usecase.loginblocker.GetInstallationAppointmentUseCase
import com.tordavan.epsmobile.core.model.WsErrorMapper
import com.tordavan.epsmobile.core.model.loginblocker.InstallationAppointment
import com.tordavan.epsmobile.core.utils.SessionFeatureHelper
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class LoginBlockerViewModel(
    savedStateHandle: SavedStateHandle,
    val loginBlockerRepository: a2_2,
    val userSessionProvider: h_2,
    getInstallationAppointment: GetInstallationAppointmentUseCase,
    val sessionFeatureHelper: SessionFeatureHelper
) : ViewModel() {
    /**
     * This argument is required. Building the view model without it throws, so every route to this
     * screen must supply it.
     */
    val welcomePackFilled: Boolean = savedStateHandle.get<Boolean>("welcomePackFilled")
        ?: throw IllegalArgumentException("Require welcomePackFilled argument")

    val uiState: StateFlow<LoginBlockerState>

    init {
        // An appointment passed as argument is used instead of the use case
        val installationAppointment: Flow<InstallationAppointment?> =
            if (savedStateHandle.contains("installationAppointment")) {
                // This is a one-shot flow. If the key exists but holds null, null is emitted, and
                // that maps to Dismissed unless welcomePackFilled applies the same way.
                flow { emit(savedStateHandle.get<InstallationAppointment>("installationAppointment")) }
            } else {
                getInstallationAppointment()
            }
        // The branches are checked in order. With welcomePackFilled, any non-null appointment
        // gives InstallationScheduled whatever its date. Otherwise a null appointment dismisses, a
        // past date goes to the reminder check, and a future date gives Unavailable.
        uiState = installationAppointment.map { appointment ->
            when {
                welcomePackFilled -> {
                    appointment?.let(LoginBlockerState::InstallationScheduled)
                        ?: LoginBlockerState.Dismissed
                }

                appointment == null -> LoginBlockerState.Dismissed

                Instant.now() > appointment.date -> {
                    // The last reminder time is read by casting B to LoginBlockerRepositoryImpl
                    // and passing A, cast to String, as the key.
                    val lastReminderTime = (loginBlockerRepository.B as LoginBlockerRepositoryImpl)
                        .getLastReminderTime(loginBlockerRepository.A as String)
                    // Submitted needs more than seven full days since the last reminder. A
                    // reminder three days ago gives Completed, eight days ago gives Submitted, and
                    // exactly seven days gives Completed because isAfter is strict.
                    if (Instant.now().isAfter(lastReminderTime.plus(7, ChronoUnit.DAYS))) {
                        LoginBlockerState.Submitted
                    } else {
                        LoginBlockerState.Completed
                    }
                }

                else -> LoginBlockerState.Unavailable
            }
        }.catch { error ->
            emit(LoginBlockerState.Error(WsErrorMapper.toWsError(error)))
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = LoginBlockerState.Idle
        )
    }

    /**
     * This is read from sessionFeatureHelper once, while the view model is constructed, after
     * uiState has been set up in init.
     */
    val sessionActive = sessionFeatureHelper.isSessionActive()
}

/*
 * Turns logout and error conditions into one-shot UiEvent values that the screen collects from
 * eventFlow. Logout clears the session before announcing it. The error methods build dialog text
 * from string resources or from a TextFieldState, and emit it on viewModelScope.
 */
package com.tordavan.epsmobile.features.common.views

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordavan.protection24.R
import data.SessionRepositoryImpl
import domain.SessionRepository
import events.ErrorEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class EpsActivityViewModel(
    sessionRepository: SessionRepositoryImpl,
    val context: Context
) : ViewModel() {

    /**
     * The constructor takes the concrete repository but keeps it only through the
     * SessionRepository interface.
     */
    private val sessionRepository: SessionRepository = sessionRepository

    sealed class UiEvent {
        data class LogOut(val fromUser: Boolean = false) : UiEvent()
        data class ShowConnectionErrorDialog(val title: String, val message: String) : UiEvent()
        data class ShowWsErrorDialog(val title: String, val message: String, val isError: Boolean, val event: ErrorEvent) : UiEvent()
    }

    /**
     * No replay is configured, so an event emitted while nothing collects is not delivered later.
     */
    val eventFlow = MutableSharedFlow<UiEvent>()

    fun processLogOut() {
        viewModelScope.launch {
            // The session is cleared before the emit, so collectors reacting to LogOut see it
            // already cleared.
            sessionRepository.clearSession()
            eventFlow.emit(UiEvent.LogOut())
        }
    }

    fun onConnectionError() = viewModelScope.launch {
        eventFlow.emit(
            UiEvent.ShowConnectionErrorDialog(
                title = context.getString(R.string.ihm_connexion_internet_echec),
                message = context.getString(R.string.ihm_connexion_internet_echec_desc)
            )
        )
    }
    /**
     * Fields are remapped: text becomes the title, hint becomes the message and enabled becomes
     * the isError flag.
     */
    fun onWsError(dialogParams: TextFieldState, event: ErrorEvent) = viewModelScope.launch {
        eventFlow.emit(
            UiEvent.ShowWsErrorDialog(
                title = dialogParams.text,
                message = dialogParams.hint,
                isError = dialogParams.enabled,
                event = event
            )
        )
    }
}

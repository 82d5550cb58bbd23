/*
 * Reads a required title and an optional analytic string from saved state. Button clicks and alarm
 * mode changes become one-shot UiEvents on a shared flow. Each event is emitted from a
 * viewModelScope coroutine. With the default MutableSharedFlow, emit waits until every current
 * collector has the event, and an event emitted while nothing collects is dropped.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.analytics.trackClick
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class KeyboardCodeSuccessViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    val title: String
    val analytic: String?

    init {
        // A missing key throws here, while a key present with a null value throws on the next
        // statement.
        if (!savedStateHandle.contains("title")) {
            throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
        }
        title = savedStateHandle.get<String>("title")
            ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
        analytic = if (savedStateHandle.contains("analytic")) savedStateHandle.get<String>("analytic") else null
    }

    sealed class UiEvent {
        object Finished: UiEvent()
        object AlarmEnabled: UiEvent()
    }

    val events = MutableSharedFlow<UiEvent>()

    fun onEnableAlarmClicked() {
        viewModelScope.launch {
            trackClick("MESCodeClavier")
            events.emit(UiEvent.AlarmEnabled)
        }
    }

    fun onFinishedClicked() {
        viewModelScope.launch {
            events.emit(UiEvent.Finished)
        }
    }

    fun onAlarmChanged(mode: SecuritySystem.State) {
        // Only TOTAL or PARTIAL closes the screen through Finished; every other state emits
        // nothing.
        if (mode == SecuritySystem.State.TOTAL || mode == SecuritySystem.State.PARTIAL) {
            viewModelScope.launch {
                events.emit(UiEvent.Finished)
            }
        }
    }

}

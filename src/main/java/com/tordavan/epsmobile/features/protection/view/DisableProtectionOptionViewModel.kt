/*
 * Keeps the silent mode choice and, on a click, emits a one-shot navigation event with it through
 * a shared flow.
 */
package com.tordavan.epsmobile.features.protection.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class DisableProtectionOptionViewModel : ViewModel() {
    sealed interface UiEvent {
        data class NavigateToDisableProtection(
            val silentMode: Boolean,
        ) : UiEvent
    }

    val silentMode = MutableLiveData(false)

    /**
     * Default replay and buffer are zero, so an event emitted while nothing collects is dropped.
     */
    private val events = MutableSharedFlow<UiEvent>()
    val eventFlow: SharedFlow<UiEvent> = events.asSharedFlow()

    fun onProtectionOptionClicked() {
        viewModelScope.launch {
            // A null silentMode is sent as false.
            events.emit(
                UiEvent.NavigateToDisableProtection(silentMode.value ?: false),
            )
        }
    }
}

/*
 * Gives the pending screen three things: the target mode taken from navigation arguments, a title
 * chosen from that mode, and one-off events. Tapping exit emits Exit, which the fragment answers
 * by finishing its activity.
 */
package com.tordavan.epsmobile.features.protection.view

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem
import com.tordavan.protection24.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The saved-state handle and context are used only while constructing state and title; for
 * example, an OFF mode picks the disabling title.
 */
@HiltViewModel
class ProtectionChangePendingViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext context: Context,
) : ViewModel() {

    // State
    val state = ProtectionChangePendingFragmentArgs.fromSavedStateHandle(savedStateHandle).mode

    // Screen title
    val title = context.getString(
        if (state == SecuritySystem.State.OFF) R.string.disable_protection_in_progress_title
        else R.string.enable_protection_in_progress_title,
    )

    // Flow
    val events = MutableSharedFlow<Event>()

    /**
     * With no replay or buffer, emit waits for active collectors and drops the event if none
     * exist.
     */
    fun onExitClicked() {
        viewModelScope.launch { events.emit(Event.Exit) }
    }

    sealed class Event {
        data object Exit : Event()
    }
}

/*
 * Holds the on-screen consent toggle and the navigation arguments read from saved state. When the
 * main button exits, it stores the toggle value as the performance cookie choice and as the
 * analytics consent. It then emits an Exit event that the fragment turns into navigation.
 */
package com.tordavan.epsmobile.features.cookies.views

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.analytics.PianoAnalyticsHelper
import com.tordavan.epsmobile.core.data.repository.impl.CookiesRepository
import com.tordavan.epsmobile.core.model.CookiesAcceptationStatus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class CookiesSettingsViewModel(
    private val cookiesRepository: CookiesRepository,
    context: Context,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    sealed class UiEvent {
        data class Exit(val destination: Int) : UiEvent()
        object OpenLegals : UiEvent()
    }

    // Navigation arguments read from the saved state, both defaulting to 0 when absent
    val exit = CookiesSettingsFragmentArgs(
        if (savedStateHandle.contains("exit_button_name_res")) {
            // If the key is present but holds null, construction fails instead of falling back to
            // 0.
            savedStateHandle.get<Int>("exit_button_name_res")
                ?: throw IllegalArgumentException("Argument \"exit_button_name_res\" of type reference does not support null values")
        } else {
            0
        },
        if (savedStateHandle.contains("exit_destination")) {
            savedStateHandle.get<Int>("exit_destination")
                ?: throw IllegalArgumentException("Argument \"exit_destination\" of type reference does not support null values")
        } else {
            0
        },
    )
    /**
     * A resource id of 0 (the default) leaves the button name null.
     */
    val exitButtonName: String? = if (exit.exitButtonNameRes > 0) context.getString(exit.exitButtonNameRes) else null
    /**
     * Any status other than DENIED, including one not yet chosen, starts with the toggle on.
     */
    val accepted = MutableLiveData(CookiesRepository.getCookiesAcceptationStatus() != CookiesAcceptationStatus.DENIED)

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped.
     */
    val events = MutableSharedFlow<UiEvent>()

    fun mainButtonExit() {
        // A null toggle value counts as refusal.
        val accept = (accepted.value ?: false)
        CookiesRepository.setPerformanceCookiesAccepted(accept)
        PianoAnalyticsHelper.setConsent(accepted.value ?: false)
        viewModelScope.launch {
            // With the default destination of 0, the fragment does not navigate.
            events.emit(UiEvent.Exit(exit.exitDestination))
        }
    }

    fun openLegals() {
        viewModelScope.launch {
            events.emit(UiEvent.OpenLegals)
        }
    }
}

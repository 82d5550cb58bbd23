/*
 * Records the user's cookie choice and reports each screen action as a one-shot event. Accepting
 * or refusing stores the choice and sets analytics consent before emitting CookiesAnswered. The
 * other two actions only emit a request event. The screen collects all of these from events.
 */
package com.tordavan.epsmobile.features.cookies.views

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.analytics.PianoAnalyticsHelper
import com.tordavan.epsmobile.core.data.repository.impl.CookiesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class CookiesStartupViewModel @Inject constructor(
    private val cookiesRepository: CookiesRepository
) : ViewModel() {
    sealed class CookiesEvent {
        object LegalsRequested: CookiesEvent()
        object SettingsRequested: CookiesEvent()
        object CookiesAnswered: CookiesEvent()
    }
    /**
     * With no replay or buffer, an event emitted while nothing is collecting is dropped and not
     * kept for a later collector.
     */
    val events = MutableSharedFlow<CookiesEvent>()

    fun acceptCookies() {
        CookiesRepository.setPerformanceCookiesAccepted(true)
        PianoAnalyticsHelper.setConsent(true)
        // The emit runs in a coroutine because it can suspend until collectors take the event.
        viewModelScope.launch {
            events.emit(CookiesEvent.CookiesAnswered)
        }
    }

    fun refuseCookies() {
        CookiesRepository.setPerformanceCookiesAccepted(false)
        PianoAnalyticsHelper.setConsent(false)
        viewModelScope.launch {
            events.emit(CookiesEvent.CookiesAnswered)
        }
    }

    fun openLegals() {
        viewModelScope.launch {
            events.emit(CookiesEvent.LegalsRequested)
        }
    }

    fun openSettings() {
        viewModelScope.launch {
            events.emit(CookiesEvent.SettingsRequested)
        }
    }

}

/*
 * Checks that the disarm option screen forwards the silent-mode choice in its navigation event,
 * with an unset choice sent on as false.
 */
package com.tordavan.epsmobile.features.protection.view

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Disarming: the option screen hands the silent-mode choice on to the disarm step. */
@RunWith(RobolectricTestRunner::class)
class DisableProtectionOptionViewModelTest {

    /**
     * Builds a new view model per call, so each choice is checked with no earlier event pending.
     */
    private fun navigationAfterClick(silent: Boolean?): DisableProtectionOptionViewModel.UiEvent? {
        val viewModel = DisableProtectionOptionViewModel()
        viewModel.silentMode.value = silent
        var event: DisableProtectionOptionViewModel.UiEvent? = null
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        // The collector is launched on the immediate dispatcher before the click, so first() is
        // already waiting when the event is emitted. Idling the looper lets it resume before the
        // scope is cancelled.
        scope.launch { event = viewModel.eventFlow.first() }
        viewModel.onProtectionOptionClicked()
        shadowOf(Looper.getMainLooper()).idle()
        scope.cancel()
        return event
    }

    @Test
    fun silentChoiceIsPassedOnAndAnUnsetChoiceCountsAsNotSilent() {
        assertEquals(DisableProtectionOptionViewModel.UiEvent.NavigateToDisableProtection(true), navigationAfterClick(true))
        // A null choice is sent on as false.
        assertEquals(DisableProtectionOptionViewModel.UiEvent.NavigateToDisableProtection(false), navigationAfterClick(null))
    }
}

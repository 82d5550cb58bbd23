/*
 * Checks the cookie consent flow through the startup and settings view models sharing one
 * CookiesRepository. The recorded status is read back through the static
 * CookiesRepository.getCookiesAcceptationStatus. The repository's SessionFeatureHelper is a
 * dynamic proxy that returns false from every primitive Boolean method and null from all others.
 * Settings events are collected on Dispatchers.Main.immediate, and the main looper is idled before
 * the scope is cancelled, so an event emitted on the main thread is captured.
 */
package com.tordavan.epsmobile.features.cookies.views

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import application.TestApplication
import com.tordavan.epsmobile.core.data.repository.impl.CookiesRepository
import com.tordavan.epsmobile.core.model.CookiesAcceptationStatus
import com.tordavan.epsmobile.core.utils.SessionFeatureHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** Cookie consent: unanswered at first start, then the choice made on the startup or settings screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class CookiesConsentTest {

    /**
     * The proxy answers every call without state; only methods returning a primitive boolean get
     * false instead of null.
     */
    private val repository = CookiesRepository(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SessionFeatureHelper::class.java)) { _, method, _ ->
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as SessionFeatureHelper
    )

    /**
     * The exit destination travels in the saved state under exit_destination and comes back in the
     * Exit event.
     */
    private fun settings(exitDestination: Int) = CookiesSettingsViewModel(
        repository,
        ApplicationProvider.getApplicationContext(),
        SavedStateHandle(mapOf("exit_destination" to exitDestination)),
    )

    @Test
    fun theStartupAnswerIsRecorded() {
        assertEquals(CookiesAcceptationStatus.UNKNOWN, CookiesRepository.getCookiesAcceptationStatus())

        // A new startup view model is built for each answer, so each call records its answer on
        // its own.
        CookiesStartupViewModel(repository).refuseCookies()
        assertEquals(CookiesAcceptationStatus.DENIED, CookiesRepository.getCookiesAcceptationStatus())

        CookiesStartupViewModel(repository).acceptCookies()
        assertEquals(CookiesAcceptationStatus.ACCEPTED, CookiesRepository.getCookiesAcceptationStatus())
    }

    @Test
    fun settingsShowTheRecordedChoiceAndSaveTheSwitchOnExit() {
        // The switch reads the recorded status when the view model is created. That is why the
        // refusal below needs a new settings view model before it shows false.
        assertTrue(settings(0).accepted.value!!)
        CookiesStartupViewModel(repository).refuseCookies()

        val viewModel = settings(exitDestination = 42)
        assertFalse(viewModel.accepted.value!!)

        val events = mutableListOf<CookiesSettingsViewModel.UiEvent>()
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        scope.launch { viewModel.events.collect { events += it } }
        // Turning the switch on alone is not checked. The test expects mainButtonExit to save the
        // switch as ACCEPTED and emit Exit(42).
        viewModel.accepted.value = true
        viewModel.mainButtonExit()
        shadowOf(Looper.getMainLooper()).idle()
        scope.cancel()

        assertEquals(CookiesAcceptationStatus.ACCEPTED, CookiesRepository.getCookiesAcceptationStatus())
        assertEquals(listOf(CookiesSettingsViewModel.UiEvent.Exit(42)), events)
    }
}

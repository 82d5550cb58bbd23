package com.tordavan.epsmobile.feature.loginblocker

import android.os.Looper
import androidx.compose.material.ripple.h_2
import androidx.compose.runtime.a2_2
import androidx.lifecycle.SavedStateHandle
import com.tordavan.epsmobile.core.domain.usecase.loginblocker.GetInstallationAppointmentUseCase
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.model.loginblocker.InstallationAppointment
import com.tordavan.epsmobile.core.utils.SessionFeatureHelper
import java.lang.reflect.Proxy
import java.time.Duration
import java.time.Instant
import java.time.LocalTime
import java.time.temporal.ChronoUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.LoginBlockerRepository

/**
 * What blocks the login: with the welcome pack filled only a booked appointment is shown, without
 * it no appointment lets the user in and a coming one keeps the screen; a failed lookup is shown as
 * its error.
 */
@RunWith(RobolectricTestRunner::class)
class LoginBlockerViewModelTest {

    private val sessionFeatureHelper = Proxy.newProxyInstance(
        SessionFeatureHelper::class.java.classLoader, arrayOf(SessionFeatureHelper::class.java)
    ) { _, _, _ -> true } as SessionFeatureHelper

    private fun appointment(date: Instant) = InstallationAppointment(
        7L, LocalTime.of(9, 0), LocalTime.of(11, 0), Duration.ofHours(2), date
    )

    private fun uiState(args: Map<String, Any?>, server: suspend (String) -> InstallationAppointment?): LoginBlockerState {
        val repository = object : LoginBlockerRepository {
            override suspend fun getInstallationAppointment(userId: String) = server(userId)
            override fun getLastReminderTime(login: String): Instant = Instant.EPOCH
        }
        val viewModel = LoginBlockerViewModel(
            SavedStateHandle(args),
            a2_2("login", repository),
            h_2("login", repository),
            GetInstallationAppointmentUseCase("session", repository),
            sessionFeatureHelper
        )
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.uiState.value
    }

    @Test
    fun welcomePackFilledShowsTheAppointmentPassedAsArgument() {
        val booked = appointment(Instant.now().minus(3, ChronoUnit.DAYS))
        val state = uiState(mapOf("welcomePackFilled" to true, "installationAppointment" to booked)) {
            error("the server is not asked when the appointment is given")
        }
        assertEquals(LoginBlockerState.InstallationScheduled(booked), state)
    }

    @Test
    fun noAppointmentLetsTheUserIn() {
        assertEquals(LoginBlockerState.Dismissed, uiState(mapOf("welcomePackFilled" to false)) { null })
    }

    @Test
    fun comingAppointmentWithoutWelcomePackKeepsTheBlocker() {
        val coming = appointment(Instant.now().plus(2, ChronoUnit.DAYS))
        var askedFor: String? = null
        val state = uiState(mapOf("welcomePackFilled" to false)) { askedFor = it; coming }
        assertEquals(LoginBlockerState.Unavailable, state)
        assertEquals("session", askedFor)
    }

    @Test
    fun failedLookupBecomesTheErrorState() {
        val failure = WsError(WsError.Level.NETWORK, WsError.Key.ERREUR_NETWORK_UNREACHABLE, null)
        val state = uiState(mapOf("welcomePackFilled" to false)) { throw failure }
        assertEquals(LoginBlockerState.Error(failure), state)
    }

    @Test(expected = IllegalArgumentException::class)
    fun welcomePackArgumentIsRequired() {
        uiState(emptyMap()) { null }
    }
}

/*
 * Builds LoginBlockerViewModel from saved-state arguments and a repository object whose
 * appointment lookup calls a per-test lambda. It runs the main looper once and returns the state
 * reached. The welcomePackFilled argument chooses the path: true shows the appointment given as
 * argument, and false looks the appointment up through the use case. For a past appointment the
 * last reminder time decides the state; the reminder test reads that time from preferences through
 * the real repository implementation.
 */
package com.tordavan.epsmobile.feature.loginblocker

import android.os.Looper
import androidx.compose.material.ripple.h_2
import androidx.compose.runtime.a2_2
import androidx.lifecycle.SavedStateHandle
import application.TestApplication
import com.squareup.moshi.Moshi
import com.tordavan.epsmobile.core.data.repository.impl.LoginBlockerRepositoryImpl
import com.tordavan.epsmobile.core.domain.usecase.loginblocker.GetInstallationAppointmentUseCase
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.model.loginblocker.InstallationAppointment
import com.tordavan.epsmobile.core.network.retrofit.NetworkEnvironment
import com.tordavan.epsmobile.core.network.utils.ErrorMapper
import com.tordavan.epsmobile.core.utils.SessionFeatureHelper
import config.NetworkConfig
import java.lang.reflect.Proxy
import java.time.Duration
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import network.api.EpsApiService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.AppPreferences
import repository.LoginBlockerRepository

/**
 * What blocks the login: with the welcome pack filled only a booked appointment is shown, without
 * it no appointment lets the user in and a coming one keeps the screen; a past one reminds the user
 * at most once a week; a failed lookup is shown as its error.
 */
@RunWith(RobolectricTestRunner::class)
class LoginBlockerViewModelTest {

    /**
     * Every method of this proxy answers true.
     */
    private val sessionFeatureHelper = Proxy.newProxyInstance(
        SessionFeatureHelper::class.java.classLoader, arrayOf(SessionFeatureHelper::class.java)
    ) { _, _, _ -> true } as SessionFeatureHelper

    /**
     * The id, the 9 to 11 window and the two-hour duration are fixed; only the date changes
     * between tests.
     */
    private fun appointment(date: Instant) = InstallationAppointment(
        7L, LocalTime.of(9, 0), LocalTime.of(11, 0), Duration.ofHours(2), date
    )

    /**
     * When given, reminders replaces the repository only for a2_2; the appointment lookup always
     * goes to server.
     */
    private fun uiState(
        args: Map<String, Any?>,
        reminders: LoginBlockerRepository? = null,
        server: suspend (String) -> InstallationAppointment?,
    ): LoginBlockerState {
        val repository = object : LoginBlockerRepository {
            override suspend fun getInstallationAppointment(userId: String) = server(userId)
            // The epoch is far more than a week ago.
            override fun getLastReminderTime(login: String): Instant = Instant.EPOCH
        }
        val viewModel = LoginBlockerViewModel(
            SavedStateHandle(args),
            a2_2("login", reminders ?: repository),
            h_2("login", repository),
            GetInstallationAppointmentUseCase("session", repository),
            sessionFeatureHelper
        )
        // A single idle must be enough for the state to settle; no delay is waited for.
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.uiState.value
    }

    @Test
    fun welcomePackFilledShowsTheAppointmentPassedAsArgument() {
        // A past date still shows as scheduled, because with the pack filled no date check or
        // server lookup is expected.
        val booked = appointment(Instant.now().minus(3, ChronoUnit.DAYS))
        // The lambda throws, so any server call would fail the test.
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
        // The lookup is made with the string given to the use case, not with the login.
        assertEquals("session", askedFor)
    }

    @Test
    fun failedLookupBecomesTheErrorState() {
        val failure = WsError(WsError.Level.NETWORK, WsError.Key.ERREUR_NETWORK_UNREACHABLE, null)
        // A WsError thrown by the server lookup becomes the Error state unchanged.
        val state = uiState(mapOf("welcomePackFilled" to false)) { throw failure }
        assertEquals(LoginBlockerState.Error(failure), state)
    }

    @Test
    @Config(application = TestApplication::class)
    fun pastAppointmentRemindsAtMostOnceAWeek() {
        // Both environments are DEV, matching the login-DEV key used below.
        val networkConfig = object : NetworkConfig {
            override val defaultEnvironment = NetworkEnvironment.DEV
            override var environment = NetworkEnvironment.DEV
            override var bearerToken: String? = null
            override var refreshToken: String? = null
            override var userAgent: String? = null
        }
        // Any call through this API fails, so the real repository is used here only for the
        // reminder time.
        val api = Proxy.newProxyInstance(
            EpsApiService::class.java.classLoader, arrayOf(EpsApiService::class.java)
        ) { _, _, _ -> error("the appointment comes from the use case") } as EpsApiService
        val reminders = LoginBlockerRepositoryImpl(api, ZoneOffset.UTC, networkConfig, ErrorMapper(Moshi.Builder().build()))
        val past = appointment(Instant.now().minus(3, ChronoUnit.DAYS))

        // With no reminder stored yet, a past appointment ends in Submitted.
        assertEquals(LoginBlockerState.Submitted, uiState(mapOf("welcomePackFilled" to false), reminders) { past })

        // What the blocker stores when the user confirms the reminder: the time, under login and environment.
        AppPreferences.put(Instant.now().toEpochMilli(), "PREF_WELCOME_PACK_LAST_REMINDER", "login-DEV")
        // A reminder stored moments ago falls within the week, so the same appointment now ends in
        // Completed.
        assertEquals(LoginBlockerState.Completed, uiState(mapOf("welcomePackFilled" to false), reminders) { past })
    }

    @Test(expected = IllegalArgumentException::class)
    fun welcomePackArgumentIsRequired() {
        // Without welcomePackFilled, building the view model throws IllegalArgumentException.
        uiState(emptyMap()) { null }
    }
}

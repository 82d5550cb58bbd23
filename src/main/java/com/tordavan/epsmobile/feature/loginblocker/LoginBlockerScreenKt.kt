/*
 * Turns the login blocker view model's state into the matching screen and wires each screen's
 * buttons to logout, home navigation, callback or phone dialling. LoginBlockerScreenRoute reads
 * the state, and most branches render screens that are shown elsewhere. LoginBlockerScreen and
 * BottomButtons give those screens a shared layout: scrollable centred content above a bottom bar
 * with one main action and an optional secondary action.
 */
package com.tordavan.epsmobile.feature.loginblocker

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.tordavan.epsmobile.core.data.repository.impl.LoginBlockerRepositoryImpl
import com.tordavan.epsmobile.core.ui.component.ErrorScreen
import com.tordavan.epsmobile.core.ui.component.LoadingDialog
import com.tordavan.epsmobile.core.ui.component.MainButton
import com.tordavan.epsmobile.core.ui.component.MainTextButton
import com.tordavan.protection24.R
import preferences.AppPreferences
import java.time.Instant

/**
 * Logout serves as the exit from the error screen and from every blocking screen, so leaving a
 * blocked state always ends the session.
 */
@Composable
fun LoginBlockerScreenRoute(
    logout: () -> Unit,
    navigateToHome: () -> Unit,
    showWebcallback: () -> Unit,
    viewModel: LoginBlockerViewModel = hiltViewModel()
) {
    // Collection pauses while the lifecycle is below STARTED, and the delegated value triggers
    // recomposition when the state changes.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Copying the delegated value into a local lets the branches smart-cast to read error and
    // appointment.
    when (val state = uiState) {
        // Idle and Loading both show the same loading dialog until a result arrives.
        LoginBlockerState.Idle, LoginBlockerState.Loading -> {
            LoadingDialog()
        }

        is LoginBlockerState.Error -> {
            ErrorScreen(
                error = state.error,
                onDismiss = logout,
            )
        }

        is LoginBlockerState.InstallationScheduled -> {
            InstallationScheduledScreen(
                onDisconnectClicked = logout,
                state.appointment
            )
        }

        LoginBlockerState.Submitted -> {
            // This block records the current time under the key before navigating home, so the
            // reminder is saved before this screen leaves composition.
            MissingInstructionsScreen {
                val reminder = viewModel.userSessionProvider
                val repository = reminder.B as LoginBlockerRepositoryImpl
                val login = reminder.A as String
                // Reminder timestamp is stored per login and service number
                val key = login + "-" + repository.networkConfig.environment.name
                // Stores milliseconds since the epoch, so later reads can compare it with another
                // Instant in the same unit.
                AppPreferences.put(
                    Instant.now().toEpochMilli(),
                    "PREF_WELCOME_PACK_LAST_REMINDER",
                    key
                )
                navigateToHome()
            }
        }

        LoginBlockerState.Unavailable -> {
            WelcomePackNotFilledScreen(onDisconnectClicked = logout)
        }

        LoginBlockerState.Dismissed -> {
            // sessionActive decides the main action: a web callback when true, a phone call to
            // support otherwise.
            if (viewModel.sessionActive)
                AppointmentNeededScreen(
                    stringResource(id = R.string.login_blocker_no_appointment_callback_action),
                    showWebcallback,
                    logout
                )
            else {
                // Context is read here during composition because the click lambda below is not
                // composable and cannot read CompositionLocals.
                val context = LocalContext.current
                AppointmentNeededScreen(
                    stringResource(id = R.string.login_blocker_call_support_action),
                    {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call.
                        val intent = Intent(
                            Intent.ACTION_DIAL,
                            Uri.fromParts("tel", viewModel.sessionFeatureHelper.getPhoneNumber(), null)
                        )
                        context.startActivity(intent)
                    },
                    logout
                )
            }
        }

        LoginBlockerState.Completed -> {
            // Login is no longer blocked
            LaunchedEffect(Unit) {
                navigateToHome()
            }
        }
    }
}

/**
 * Screens pass their body as content, which is laid out in a spaced, centred column inside a
 * vertically scrolling box.
 */
@Composable
fun LoginBlockerScreen(
    mainActionText: String,
    onMainActionClicked: () -> Unit,
    modifier: Modifier = Modifier,

    secondaryActionText: String? = null,
    onSecondaryActionClicked: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit
) {

    Scaffold(
        modifier = modifier,
        bottomBar = {
            BottomButtons(
                mainActionText,
                onMainActionClicked,
                secondaryActionText,
                onSecondaryActionClicked
            )
        }
    ) { padding ->
        Surface(modifier = Modifier.padding(padding)) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                contentAlignment = BiasAlignment(0f, -0.2f)
            ) {

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    content()
                }
            }
        }
    }
}

@Composable
fun BottomButtons(
    mainActionText: String,
    onMainActionClicked: () -> Unit,

    secondaryActionText: String?,
    onSecondaryActionClicked: (() -> Unit)?,
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // The secondary button appears only when both its text and its handler are given; either
        // one alone shows nothing.
        if (secondaryActionText != null && onSecondaryActionClicked != null) {
            MainTextButton(
                onClick = onSecondaryActionClicked,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
            ) {
                Text(secondaryActionText)
            }
        }

        // The main button always renders, below the secondary one when that is present.
        MainButton(
            onClick = onMainActionClicked,
            modifier = Modifier
                .fillMaxWidth(),
        ) {
            Text(mainActionText)
        }
    }
}

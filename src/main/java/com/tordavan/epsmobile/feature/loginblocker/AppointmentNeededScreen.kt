/*
 * Renders a login-blocker screen about a missing appointment by filling the shared
 * LoginBlockerScreen layout with a centred title and body text. The caller supplies the main
 * action's label and callback. The secondary action is always the disconnect label, wired to
 * onDisconnectClicked. A preview value shows the screen with a callback label and no-op actions.
 */
package com.tordavan.epsmobile.feature.loginblocker

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.tordavan.epsmobile.analytics.LogScreen
import com.tordavan.epsmobile.core.ui.theme.LocalExtendedColors
import com.tordavan.protection24.R

@Composable
internal fun AppointmentNeededScreen(
    mainActionText: String,
    onMainActionClicked: () -> Unit,
    onDisconnectClicked: () -> Unit,
) {
    // Reports this screen to analytics under a fixed name before the layout is composed.
    LogScreen("LoginBlockerAppointmentNeeded")

    // The trailing lambda becomes the blocker's message area, placed between the layout's own
    // frame and its two actions.
    LoginBlockerScreen(
        mainActionText = mainActionText,
        onMainActionClicked = onMainActionClicked,
        secondaryActionText = stringResource(id = R.string.ihm_homepage_deconnexion_desc),
        onSecondaryActionClicked = onDisconnectClicked,
    ) {
        Text(
            text = stringResource(R.string.login_blocker_no_appointment_title),
            style = MaterialTheme.typography.h5.copy(color = LocalExtendedColors.current.title),
            textAlign = TextAlign.Center,
        )
        // The 8 dp top padding separates the body text from the title above it.
        Text(
            text = stringResource(R.string.login_blocker_no_appointment_text),
            modifier = Modifier.padding(top = 8.dp),
            style = MaterialTheme.typography.body1,
            textAlign = TextAlign.Center,
        )
    }
}

// Preview content with no-op actions
internal val AppointmentNeededPreview: @Composable () -> Unit = {
    AppointmentNeededScreen(
        mainActionText = stringResource(R.string.login_blocker_no_appointment_callback_action),
        onMainActionClicked = {
            // No Op
        },
        onDisconnectClicked = {
            // No Op
        },
    )
}

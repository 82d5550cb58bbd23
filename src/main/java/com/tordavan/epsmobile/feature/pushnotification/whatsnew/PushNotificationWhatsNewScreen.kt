/*
 * Shows a screen that introduces push notifications and lets the user turn them on or dismiss it.
 * The route collects two state flows from the view model and passes them, with its actions, to a
 * stateless screen. The activate button first checks Google Play services. If the problem is
 * resolvable, it shows the Play services dialog, and activation resumes from that dialog's result
 * callback. Two `when` blocks then turn each state into nothing, a loading dialog, a one-time
 * navigation, a permission request or an error screen.
 */
package com.tordavan.epsmobile.feature.pushnotification.whatsnew

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.ui.component.OneTimeErrorScreen as ErrorScreen
import com.tordavan.epsmobile.core.ui.component.LoadingDialog
import com.tordavan.epsmobile.core.ui.component.MainButton
import com.tordavan.epsmobile.core.ui.component.MainTextButton
import com.tordavan.epsmobile.core.ui.component.SimpleTitleContentFooterScaffold
import com.tordavan.epsmobile.core.ui.utils.findActivity
import com.tordavan.epsmobile.feature.pushnotification.R
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import kotlinx.coroutines.flow.update

/**
 * Adapts the view model to the stateless screen. `enableStateFlow` drives the first `when` block
 * and `permissionStateFlow` the second, and the navigation lambdas pass through unchanged.
 */
@Composable
internal fun PushNotificationWhatsNewRoute(
        viewModel: PushNotificationWhatsNewViewModel = hiltViewModel(),
        navBack: () -> Unit,
        showError: @Composable (WsError, () -> Unit) -> Unit,
        navigateToTextMessagesReplacement: () -> Unit,
        navigateToSuccess: () -> Unit
) {
    // Collection pauses while the lifecycle is below STARTED, so a state change made in the
    // background is rendered once the screen is visible again.
    val textMessagePresenceUiState by viewModel.enableStateFlow.collectAsStateWithLifecycle()
    val notificationActivationUiState by viewModel.permissionStateFlow.collectAsStateWithLifecycle()
    // Both error branches of the screen receive this wrapper. Dismissing either error therefore
    // calls `resetTextMessagePresenceUiState`, which moves the first flow off its Error state so
    // the error screen is not composed again.
    val showErrorUpdated: @Composable (WsError, () -> Unit) -> Unit = { error, onDismiss ->
        showError(error) {
            onDismiss()
            viewModel.resetTextMessagePresenceUiState()
        }
    }

    PushNotificationWhatsNewScreen(
            textMessagePresenceUiState = textMessagePresenceUiState,
            notificationActivationUiState = notificationActivationUiState,
            enablePushNotifications = viewModel::enablePushNotifications,
            navBack = navBack,
            showError = showErrorUpdated,
            onPermissionGranted = viewModel::onPermissionGranted,
            onPermissionDenied = viewModel::resetTextMessagePresenceUiState,
            navigateToTextMessagesReplacement = navigateToTextMessagesReplacement,
            navigateToSuccess = navigateToSuccess
    )
}

@Composable
fun PushNotificationWhatsNewScreen(
        textMessagePresenceUiState: MigrationState,
        notificationActivationUiState: TextMessagesMigrationState,
        enablePushNotifications: () -> Unit,
        navBack: () -> Unit,
        showError: @Composable (WsError, () -> Unit) -> Unit,
        onPermissionGranted: () -> Unit,
        onPermissionDenied: () -> Unit,
        navigateToTextMessagesReplacement: () -> Unit,
        navigateToSuccess: () -> Unit
) {
    // Used to reach the hosting Activity, because the Play services availability check and its
    // error dialog both need one.
    val context = LocalContext.current

    // Must be registered during composition, not inside the click handler. Its callback ignores
    // the result code, so `enablePushNotifications` runs whenever the user returns from the Play
    // services dialog, whether or not the problem was fixed.
    val pushServiceAvailabilityCheckerLauncher =
            rememberLauncherForActivityResult(
                    contract = ActivityResultContracts.StartIntentSenderForResult()
            ) { enablePushNotifications() }

    SimpleTitleContentFooterScaffold(
            icon = {
                Icon(
                        imageVector = Icons.Outlined.Notifications,
                        contentDescription = null,
                        modifier = Modifier.size(80.dp)
                )
            },
            title = { Text(text = stringResource(R.string.push_notification_whats_new_title)) },
            description = {
                Text(text = stringResource(R.string.push_notification_whats_new_description))
            },
            content = { Text(text = stringResource(R.string.push_notification_whats_new_content)) }
    ) {
        Row(
                modifier = Modifier.padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
        ) {
            MainTextButton(
                    modifier = Modifier.weight(1f),
                    onClick = navBack
            ) {
                Text(text = stringResource(R.string.push_notification_whats_new_dismiss))
            }

            MainButton(
                    modifier = Modifier.weight(1f),
                    onClick = {
                        val startPoint = context.findActivity() ?: return@MainButton
                        val gaService = GoogleApiAvailability.getInstance()
                        val status = gaService.isGooglePlayServicesAvailable(startPoint)

                        // A resolvable error shows the Play Services dialog instead of enabling right away
                        val shouldStartService =
                                if (status == ConnectionResult.SUCCESS) {
                                    true
                                } else {
                                    if (gaService.isUserResolvableError(status)) {
                                        // `showErrorDialogFragment` returns true when it displayed
                                        // a dialog. Enabling is then left to the launcher
                                        // callback. If no dialog could be shown, activation
                                        // continues immediately.
                                        !gaService.showErrorDialogFragment(
                                                startPoint,
                                                status,
                                                pushServiceAvailabilityCheckerLauncher,
                                                null
                                        )
                                    } else {
                                        // A non-resolvable status does not block activation. The
                                        // request still goes out, and any failure comes back
                                        // through the state flows.
                                        true
                                    }
                                }

                        if (shouldStartService) {
                            enablePushNotifications()
                        }
                    }
            ) {
                Text(text = stringResource(R.string.push_notification_whats_new_activate))
            }
        }
    }

    when (textMessagePresenceUiState) {
        // The starting or idle state, so only the scaffold is shown.
        MigrationState.Loading -> Unit
        // Success of this step is not the end of the flow, so a loading dialog covers the screen
        // while the next state is awaited.
        MigrationState.Success -> LoadingDialog()
        // Keyed on `Unit`, so the navigation fires once when this branch enters composition, not
        // on every recomposition while the state stays Dismissed.
        MigrationState.Dismissed -> LaunchedEffect(Unit) { navigateToTextMessagesReplacement() }
        MigrationState.Retry -> {
            // Retry triggers a notification permission request. A grant continues activation
            // through the view model, and a denial resets this flow.
            verifyAndAskNotificationPermission { isGranted ->
                if (isGranted) {
                    onPermissionGranted()
                } else {
                    onPermissionDenied()
                }
            }
        }
        is MigrationState.Error ->
                ErrorScreen(error = textMessagePresenceUiState.error, showError)
    }

    // The second flow follows the same pattern, except that its Dismissed state ends on the
    // success destination instead of the text-messages replacement.
    when (notificationActivationUiState) {
        TextMessagesMigrationState.Loading -> Unit
        TextMessagesMigrationState.Success -> LoadingDialog()
        TextMessagesMigrationState.Dismissed -> LaunchedEffect(Unit) { navigateToSuccess() }
        is TextMessagesMigrationState.Error ->
                ErrorScreen(error = notificationActivationUiState.error, showError)
    }
}

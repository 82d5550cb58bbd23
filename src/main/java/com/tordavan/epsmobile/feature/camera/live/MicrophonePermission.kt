package com.tordavan.epsmobile.feature.camera.live

import android.Manifest
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import com.tordavan.epsmobile.core.ui.component.HomirisAlertDialog
import com.tordavan.epsmobile.core.ui.utils.IntentHelper
import com.tordavan.protection24.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale

/**
 * Composable that gates [content] behind the [Manifest.permission.RECORD_AUDIO] runtime permission.
 *
 * The permission is requested while it is not granted. Once it has been requested and is still
 * not granted, a dialog pointing to the app settings is shown. Tapping the content while the
 * permission is missing shows that dialog again.
 *
 * The [content] callback receives `granted: Boolean` so callers can decide what to render when
 * mic permission is missing.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CheckMicrophonePermission(
    content: @Composable (granted: Boolean) -> Unit,
) {
    // Starts true so the settings dialog shows as soon as the denied branch is first reached.
    // Dismissing sets it false until the content is tapped.
    var showDialog by remember { mutableStateOf(true) }
    // Set only by the permission result callback. Kept with remember, so it resets to false when
    // this composable leaves composition.
    var permissionAlreadyRequested by remember { mutableStateOf(false) }

    // The result callback marks the request as done whether it was granted or denied.
    val microphonePermissionState = rememberPermissionState(
        Manifest.permission.RECORD_AUDIO,
        onPermissionResult = { permissionAlreadyRequested = true }
    )

    val isGranted = microphonePermissionState.status.isGranted

    when {
        isGranted -> Unit // no gate needed
        // Keyed on the state object, so the request launches once when this branch is entered, not
        // on every recomposition.
        !permissionAlreadyRequested && microphonePermissionState.status.shouldShowRationale -> LaunchedEffect(microphonePermissionState) {
            microphonePermissionState.launchPermissionRequest()
        }
        // If permission has been requested before and still isn't granted, the user has
        // permanently denied it. Show the dialog that deep-links to Settings.
        permissionAlreadyRequested -> if (showDialog) {
            // Confirm opens app settings without changing showDialog. Only dismiss or cancel hides
            // the dialog.
            MicrophonePermissionRequiredDialog { showDialog = false }
        }
        // Default fall-through: treat as "not yet asked" and launch the request.
        else -> LaunchedEffect(microphonePermissionState) {
            microphonePermissionState.launchPermissionRequest()
        }
    }

    // Tap on content (when ungranted) brings the Settings dialog back (for already-denied state).
    val interactionSource = remember { MutableInteractionSource() }
    // The click is disabled once granted, so taps reach the content. No ripple is shown.
    Box(
        Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = !isGranted,
        ) { showDialog = true }
    ) {
        // Content is always composed, even while a request is pending or the dialog is visible.
        content(isGranted)
    }
}

@Composable
fun MicrophonePermissionRequiredDialog(
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    HomirisAlertDialog(
        onDismissRequest = onDismiss,
        title = stringResource(R.string.permission_not_authorized_title),
        text = stringResource(R.string.permission_micro_not_authorized),
        confirmButtonText = stringResource(R.string.general_gotoappsettings),
        dismissButtonText = stringResource(R.string.cancel),
        confirmButtonAction = { IntentHelper.openAppSettings(context) },
        dismissButtonAction = onDismiss,
    )
}

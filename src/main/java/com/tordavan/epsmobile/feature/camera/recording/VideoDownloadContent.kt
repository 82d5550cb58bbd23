/*
 * Gates the download of a recording behind a fixed sequence of Compose dialogs and permission
 * checks before asking the view model to download it. DownloadVerifyAndConfirmScreen first passes
 * through the storage check, then shows the download warning if it is still unacknowledged, then
 * the notification check, whose result triggers the download. The warning and rationale dialogs
 * are stateless apart from the warning's checkbox and report choices through callbacks. Cancelling
 * from either dialog calls the view model's cancel method instead of downloading.
 */
package com.tordavan.epsmobile.feature.camera.recording

import android.Manifest
import android.os.Build
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tordavan.epsmobile.core.ui.component.HomirisAlertDialog
import com.tordavan.protection24.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CheckNotificationPermission(
    onDismiss: () -> Unit,
    onResult: (Boolean) -> Unit
) {
    // Before Android 13 the notification permission is not a runtime permission, so this reports a
    // grant and draws no dialog.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        onResult(true)
        return
    }

    // Lets a later composition tell a refused request apart from one never asked, because a
    // refused permission also reports not granted.
    var permissionAlreadyRequested by remember { mutableStateOf(false) }
    val notificationPermission = rememberPermissionState(
        permission = Manifest.permission.POST_NOTIFICATIONS,
        onPermissionResult = {
            permissionAlreadyRequested = true
            onResult(it)
        }
    )

    // onResult is called from composition in the first two branches, so it can run again on every
    // recomposition that reaches them.
    when {
        notificationPermission.status.isGranted -> {
            // Permission accordée
            onResult(true)
        }

        // Only reached after a request has returned, since only onPermissionResult sets this flag.
        permissionAlreadyRequested -> {
            // Dernière réponse = refus
            onResult(false)
        }

        else -> {
            // Afficher explication avant de demander la permission
            NotificationRationaleDialog(
                onDismiss = onDismiss,
                onRefuse = { onResult(false) },
                onConfirm = { notificationPermission.launchPermissionRequest() }
            )
        }
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CheckStoragePermission(
    onSuccess: @Composable () -> Unit
) {
    // Below API 29 (Android 10) writing to shared storage needs WRITE_EXTERNAL_STORAGE; from 29
    // on, the content is shown straight away.
    if (Build.VERSION.SDK_INT < 29) {
        val storagePermission = rememberPermissionState(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (storagePermission.status.isGranted) {
            onSuccess()
        } else {
            // The key is the current time, so each composition that still lacks the grant starts a
            // new effect and a new request.
            LaunchedEffect(System.currentTimeMillis()) {
                storagePermission.launchPermissionRequest()
            }
        }
    } else {
        onSuccess()
    }
}

@Composable
fun DownloadVerifyAndConfirmScreen(
    viewModel: RecordingVideoPlayerViewModel,
    hasToShowWarning: Boolean,
) {
    CheckStoragePermission {
        // Starts as already acknowledged when no warning is needed, so a false hasToShowWarning
        // goes straight to the notification check.
        var warningAcknowledged by remember { mutableStateOf(!hasToShowWarning) }

        if (!warningAcknowledged) {
            ShowWarningDialog(
                { viewModel.dontShowDownloadWarningAgain() },
                { viewModel.cancelDownloadConfirmation() },
            ) { warningAcknowledged = true }
        } else {
            // onResult ignores the Boolean, so downloadRecord runs after a grant and also after a
            // refusal from the rationale or system dialog.
            CheckNotificationPermission(
                onDismiss = viewModel::cancelDownloadConfirmation,
                onResult = { viewModel.downloadRecord() }
            )
        }
    }
}

@Composable
fun NotificationRationaleDialog(
    onDismiss: () -> Unit,
    onRefuse: () -> Unit,
    onConfirm: () -> Unit,
) {
    // The Authorize button launches the system request; the Refuse button reports false without
    // asking the system.
    HomirisAlertDialog(
        onDismissRequest = onDismiss,
        confirmButtonText = stringResource(R.string.global_authorize),
        confirmButtonAction = onConfirm,
        dismissButtonText = stringResource(R.string.global_refuse),
        dismissButtonAction = onRefuse,
        title = infoTextLambda,
        text = notificationPermissionTextLambda,
    )
}

@Composable
fun ShowWarningDialog(
    rememberChoice: () -> Unit,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // Held only while this dialog is composed, so the choice is lost unless confirmed.
    var dontShowAgain by remember { mutableStateOf(false) }

    HomirisAlertDialog(
        onDismissRequest = onDismiss,
        confirmButtonText = stringResource(R.string.ihm_global_confirmer),
        confirmButtonAction = {
            if (dontShowAgain) rememberChoice()
            onConfirm()
        },
        dismissButtonText = stringResource(R.string.cancel),
        dismissButtonAction = onDismiss,
        title = downloadTitleTextLambda,
        text = {
            Column {
                Text(text = stringResource(R.string.ihm_download_desc_sd))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(
                        checked = dontShowAgain,
                        onCheckedChange = { dontShowAgain = it },
                        modifier = Modifier.padding(start = 0.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
                        colors = CheckboxDefaults.colors(checkedColor = MaterialTheme.colors.primary)
                    )
                    // High content alpha keeps the clickable label as prominent as the description
                    // text above it.
                    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                        // Tapping the label toggles the checkbox as well
                        Text(
                            text = stringResource(R.string.ihm_popup_message_all),
                            modifier = Modifier
                                .clip(CircleShape)
                                .clickable {
                                    dontShowAgain = !dontShowAgain
                                }
                                .padding(12.dp)
                        )
                    }
                }
            }
        }
    )
}

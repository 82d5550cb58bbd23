/*
 * Supplies the text lambdas of the video download dialogs, each showing one localized string. Two
 * private lambdas compose the warning dialog and the notification rationale dialog with callbacks
 * that do nothing.
 */
package com.tordavan.epsmobile.feature.camera.recording

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tordavan.protection24.R

// Content lambdas for the video download dialogs.
internal val downloadTitleTextLambda: @Composable () -> Unit = {
    Text(text = stringResource(R.string.ihm_download_title_sd))
}

internal val infoTextLambda: @Composable () -> Unit = {
    Text(text = stringResource(R.string.info))
}

internal val notificationPermissionTextLambda: @Composable () -> Unit = {
    Text(text = stringResource(R.string.ihm_download_notification_permission_desc))
}

/**
 * rememberChoice, dismiss and confirm are all empty, so no choice made in this dialog takes
 * effect.
 */
private val showWarningDialogLambda: @Composable () -> Unit = {
    ShowWarningDialog(
        rememberChoice = {},
        onDismiss = {},
        onConfirm = {},
    )
}

/**
 * Dismiss, refuse and confirm are all empty lambdas here.
 */
private val notificationRationaleDialogLambda: @Composable () -> Unit = {
    NotificationRationaleDialog(
        onDismiss = {},
        onRefuse = {},
        onConfirm = {},
    )
}

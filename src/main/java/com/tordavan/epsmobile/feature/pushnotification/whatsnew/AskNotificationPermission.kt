package com.tordavan.epsmobile.feature.pushnotification.whatsnew

import android.Manifest
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.tordavan.epsmobile.core.ui.component.HomirisAlertDialog
import com.tordavan.epsmobile.core.ui.utils.IntentHelper
import com.tordavan.protection24.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState

/**
 * A utility composable function that checks if notification permissions are granted and prompts the user to enable them if not.
 *
 * The permission is requested once; if it is denied, a dialog is shown that leads the user to the application
 * settings in the Settings app.
 *
 * This composable triggers a permission request to the user in case this screen is loaded and permissions are not granted.
 *
 * @param onResult a function to handle the result of the request. The parameter of the lambda is true if
 * notifications are enabled, false if they are not.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun verifyAndAskNotificationPermission(onResult: (Boolean) -> Unit) {
    // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions report
    // enabled without asking.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        onResult(true)
        return
    }

    val permissionAlreadyRequested = remember { mutableStateOf(false) }
    // Set on both grant and denial; after a grant the isGranted check is taken first, so the flag
    // only selects the dialog after a denial.
    val onPermissionResult: (Boolean) -> Unit = {
        permissionAlreadyRequested.value = true
    }
    val notificationPermission = rememberPermissionState(
        permission = Manifest.permission.POST_NOTIFICATIONS,
        onPermissionResult = onPermissionResult)

    // Runs during composition, so onResult(true) fires again on every recomposition while the
    // permission stays granted.
    if (notificationPermission.status.isGranted) {
        onResult(true)
    } else if (permissionAlreadyRequested.value) {
        // denied, explain the user how to manually enable this in the settings app
        val context = LocalContext.current
        // Every way out of the dialog reports false, including going to settings.
        HomirisAlertDialog(
            title = stringResource(R.string.alert_permission_notification_not_authorized_title),
            text = stringResource(
                R.string.alert_permission_notification_not_authorized_desc,
                stringResource(R.string.app_name)
            ),
            confirmButtonText = stringResource(R.string.general_gotoappsettings),
            confirmButtonAction = {
                onResult(false)
                IntentHelper.openAppSettings(context)
            },
            dismissButtonText = stringResource(R.string.cancel),
            dismissButtonAction = { onResult(false) },
            onDismissRequest = { onResult(false) },
        )
    } else {
        // Keyed on Unit, the request launches once when this branch enters composition, not on
        // each recomposition.
        LaunchedEffect(Unit) {
            notificationPermission.launchPermissionRequest()
        }
    }
}

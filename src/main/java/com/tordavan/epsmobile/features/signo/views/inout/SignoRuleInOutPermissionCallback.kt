/*
 * Handles the answer to the notification permission request for the in/out rule screen. A grant
 * turns on push notifications through the fragment's view model, and a refusal shows a dialog that
 * points the user to the app settings.
 */
package com.tordavan.epsmobile.features.signo.views.inout

import activitybase.ConfirmClickListener
import app.ui.DialogHelper
import com.tordavan.protection24.R
import androidx.activity.result.ActivityResultCallback

class SignoRuleInOutPermissionCallback(val fragment: SignoRuleInOutEditFragment): ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        if (result as Boolean) {
            val viewModel = fragment.viewModel
            viewModel.notificationHelper.activatePushNotifications(viewModel.externalScope, viewModel.context)
        } else {
            // The app name is filled into the description string; the settings button goes to
            // ConfirmClickListener and cancel goes to InOutDialogKindListener.
            DialogHelper.showConfirmDialog(
                fragment.activity,
                fragment.getString(R.string.alert_permission_notification_not_authorized_title),
                fragment.getString(R.string.alert_permission_notification_not_authorized_desc, fragment.getString(R.string.app_name)),
                true,
                fragment.getString(R.string.general_gotoappsettings),
                ConfirmClickListener(6, fragment),
                fragment.getString(com.tordavan.protection24.R.string.cancel),
                InOutDialogKindListener(0)
            )
        }
    }
}

/*
 * Handles the result of the notification permission request for the water rule screen. If the
 * permission is refused, a confirm dialog offers to open the app settings and puts the app name
 * into its description. If it is granted, push notifications are turned on through the view
 * model's notification helper.
 */
package com.tordavan.epsmobile.features.signo.views.water

import activitybase.ConfirmClickListener
import app.callbacks.CoroutineScopes
import app.ui.DialogHelper
import com.tordavan.epsmobile.features.signo.views.inout.InOutDialogKindListener
import com.tordavan.protection24.R
import androidx.activity.result.ActivityResultCallback

class SignoRuleWaterPermissionCallback(val fragment: SignoRuleWaterEditFragment) :
    ActivityResultCallback<Boolean> {

    override fun onActivityResult(granted: Boolean) {
         val isGranted = (granted) as Boolean
        if (!isGranted) {
            DialogHelper.showConfirmDialog(
                fragment.activity,
                fragment.getString(R.string.alert_permission_notification_not_authorized_title),
                fragment.getString(R.string.alert_permission_notification_not_authorized_desc,
                    fragment.getString(R.string.app_name)),
                true, fragment.getString(R.string.general_gotoappsettings),
                ConfirmClickListener(7, fragment),
                fragment.getString(R.string.cancel),
                InOutDialogKindListener(1)
            )
        } else {
            // Activation runs in the application-wide coroutine scope, not in a scope owned by the
            // fragment.
            val model = fragment.viewModel
            model.notificationHelper.activatePushNotifications(CoroutineScopes.applicationScope, model.context)
        }
    }
}

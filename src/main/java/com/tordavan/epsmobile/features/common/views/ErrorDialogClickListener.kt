/*
 * Handles a click on the error dialog: it clears the activity's alertDialog, then decides whether
 * to log the user out through the activity's view model.
 */
package com.tordavan.epsmobile.features.common.views

import android.content.DialogInterface

import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.features.login.domain.model.LoginInfo
import com.tordavan.epsmobile.features.settings.enablebiometrics.views.ConfigurationEnableBiometricActivity

class ErrorDialogClickListener(val activity: EpsActivity, val action: EpsActivityViewModel.UiEvent) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.alertDialog = null
        // The action must be a ShowWsErrorDialog, or the cast throws; an error event also needs a
        // non-null wsError.
        if ((action as EpsActivityViewModel.UiEvent.ShowWsErrorDialog).isError) {
            val viewModel = activity.activityViewModel
            val event = action.event.wsError!!
            if (event.level == WsError.Level.CONNEXION || WsError.Key.SESSION_EXPIREE == event.key || WsError.Key.TIMEOUT_SESSION == event.key || WsError.Key.ESB_CONNECT_FAILURE == event.key) {
                // ConfigurationEnableBiometricActivity logs out only on an expired session, not on
                // connection-level or other session errors.
                if (activity !is ConfigurationEnableBiometricActivity || WsError.Key.SESSION_EXPIREE == event.key) {
                    viewModel.processLogOut()
                }
            }
        } else {
            val viewModel = activity.activityViewModel
            val info: LoginInfo? = EpsApplication.loginInfo
            // A non-error dialog still logs out when no user is logged in.
            if (!EpsApplication.LoginInfoAccessor.isLoggedIn()) {
                viewModel.processLogOut()
            }
        }
    }
}

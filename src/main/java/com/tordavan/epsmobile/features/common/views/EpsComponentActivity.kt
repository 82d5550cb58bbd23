/*
 * Base activity whose Compose content switches on the state held by SessionStateViewModel. When
 * loggedOut becomes true, it restarts the startup activity in a fresh task and finishes itself.
 * Otherwise it draws the subclass's ScreenContent inside the theme chosen by the network sale, and
 * overlays a session-expired error while inProgress is true.
 */
package com.tordavan.epsmobile.features.common.views

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.core.app.ActivityCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.ui.component.ErrorScreen
import com.tordavan.epsmobile.core.ui.theme.ApplicationTheme
import com.tordavan.epsmobile.features.login.LoginRepository
import com.tordavan.epsmobile.features.startup.StartupActivity_

abstract class EpsComponentActivity : BaseEpsComponentActivity() {

    val sessionViewModel by viewModels<SessionStateViewModel>()

    @Composable
    abstract fun ScreenContent()

    @Composable
    fun showError(error: WsError, onDismiss: () -> Unit) {
        ErrorScreen(error, {
            // A session error while logged in ends the session instead of only closing the screen
            if (error.isSessionLost() && EpsApplication.isLoggedIn()) {
                sessionViewModel.logout()
            } else {
                onDismiss()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is read once per creation, so the theme does not follow later changes to the
        // network sale.
        val networkSale = LoginRepository.getNetworkSale()
        setContent {
            val isLoggedOut by sessionViewModel.loggedOut.collectAsStateWithLifecycle()
            val isSessionExpired by sessionViewModel.inProgress.collectAsStateWithLifecycle()
            if (isLoggedOut) {
                val intent = Intent(this@EpsComponentActivity, StartupActivity_::class.java)
                // The extra is always false here, marking this logout as not started by the user.
                intent.putExtra("LOGOUT_FROM_USER_EXTRA", false)
                // NEW_TASK with CLEAR_TASK removes the existing task's activities, so back cannot
                // return to the previous screens.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                // A negative request code means no result is delivered back to this activity.
                ActivityCompat.startActivityForResult(this@EpsComponentActivity, intent, -1, null)
                finish()
            } else {
                ApplicationTheme(networkSale) {
                    this@EpsComponentActivity.ScreenContent()
                    // The dismiss handler passed here is empty, so this error only clears through
                    // the logout branch in showError or when inProgress turns false.
                    if (isSessionExpired) {
                        showError(WsError(WsError.Level.CONNEXION, WsError.Key.SESSION_EXPIREE, null)) {

                        }
                    }
                }
            }
        }
    }
}

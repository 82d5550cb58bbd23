package com.tordavan.epsmobile.features.signo.views

import android.app.Activity
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.tordavan.epsmobile.core.ui.component.AppTopBar
import com.tordavan.epsmobile.feature.pushnotification.whatsnew.PushNotificationsMigrationRoute
import com.tordavan.protection24.R

/**
 * Every exit sets a result before finishing. RESULT_OK comes only from navigateToSuccess. Both back paths
 * and a dismissed error give RESULT_CANCELED.
 */
class SignoPushMigrationActivity : SignoPushMigrationBaseActivity() {

    @Composable
    override fun ScreenContent() {
        Scaffold(
            topBar = {
                AppTopBar(
                    stringResource(R.string.config_signo_notif_push_title),
                    navigationIcon = {
                        IconButton(onClick = ::finishCancel) {
                            Icon(Icons.Filled.ArrowBack, stringResource(R.string.back))
                        }
                    }
                )
            }
        ) { padding ->
            Surface(modifier = Modifier.padding(padding)) {
                // navBack and the top-bar arrow share finishCancel, so the caller sees the same
                // cancelled result from either.
                PushNotificationsMigrationRoute(
                    navBack = ::finishCancel,
                    showError = { error, onDismiss ->
                        // Dismissing an error also leaves the screen as cancelled
                        showError(error) {
                            onDismiss()
                            finishCancel()
                        }
                    },
                    navigateToSuccess = {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                )
            }
        }
    }

    //region UI

    private fun finishCancel() {
        // setResult has to run before finish() so the cancelled result reaches the caller.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    //endregion
}

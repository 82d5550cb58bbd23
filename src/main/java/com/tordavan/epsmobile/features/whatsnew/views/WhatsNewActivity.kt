/*
 * Shows a what's-new screen chosen by the WhatsNewFeature in the launching intent's
 * "EXTRA_FEATURE" extra. Each screen's callbacks finish the activity, some after returning a
 * result or starting another activity.
 */
package com.tordavan.epsmobile.features.whatsnew.views

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.core.os.bundleOf
import com.tordavan.epsmobile.core.model.WhatsNewFeature
import com.tordavan.epsmobile.devicesecuring.whatsnew.DeviceSecuringWhatsNewScreen
import com.tordavan.epsmobile.feature.pushnotification.whatsnew.PushNotificationWhatsNewRootNav
import com.tordavan.epsmobile.features.security.DeviceSecurityRequirementsActivity

class WhatsNewActivity : WhatsNewBaseActivity() {

    /**
     * Read once, the first time ScreenContent runs; a missing or mistyped extra gives null.
     */
    private val feature by lazy {
        // The typed getSerializableExtra needs API 33, so older versions use the deprecated call
        // with a safe cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("EXTRA_FEATURE", WhatsNewFeature::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("EXTRA_FEATURE") as? WhatsNewFeature
        }
    }

    @Composable
    override fun ScreenContent() {
        val context = LocalContext.current

        when (feature) {
            // Returns RESULT_OK with a boolean extra so the caller can open signo.
            WhatsNewFeature.PUSH_NOTIFICATION -> PushNotificationWhatsNewRootNav(
                navBack = { finish() },
                navigateToSigno = { ->
                    val intent = Intent()
                    intent.putExtras(
                        bundleOf(Pair("activity_result_extra_navigate_to_signo", true))
                    )
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                },
                showError = { wsError, onDismiss ->
                    showError(wsError, onDismiss)
                },
            )

            // Starts device securing, then finishes so this screen leaves the back stack.
            WhatsNewFeature.DISABLE_ALARM -> DeviceSecuringWhatsNewScreen(
                navBack = { finish() },
                navigateToDeviceSecuring = {
                    context.startActivity(
                        DeviceSecurityRequirementsActivity.IntentFactory.newIntent(context, false, null),
                    )
                    finish()
                },
            )

            // No feature means nothing to show, so the activity closes; other values render
            // nothing.
            null -> finish()

            else -> {}
        }
    }
}

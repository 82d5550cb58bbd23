/*
 * Hosts the security code Compose navigation and places protected actions behind device-security
 * setup and biometric validation. When the navigation asks to confirm an action,
 * startDeviceSecurityOrBiometricActivity stores the subtitle and success callback in fields. It
 * then either opens biometric validation directly, if isDeviceSecure holds, or first opens the
 * device security requirements screen. An OK result from that screen, with the secured flag set,
 * chains into biometric validation. The stored callback runs only after biometric validation
 * returns RESULT_OK, so these fields are shared state between the launch and the later result
 * handlers.
 */
package com.tordavan.epsmobile.features.securitycode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricManager
import androidx.compose.runtime.Composable
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.core.datastore.UserSessionPreferencesDataSource
import com.tordavan.epsmobile.core.model.PeeringStatus
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.feature.securitycode.SecurityCodeRootNav
import com.tordavan.epsmobile.features.login.biometrics.BiometricsHelper
import com.tordavan.epsmobile.features.security.DeviceSecurityRequirementsActivity
import com.tordavan.epsmobile.features.security.biometricValidation.views.BiometricValidationActivity
import application.ApplicationBase as AppComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class SecurityCodeActivity : SecurityCodeBaseActivity() {

    @Inject
    lateinit var userSessionPreferencesDataSource: UserSessionPreferencesDataSource

    @Inject
    lateinit var biometricsHelper: BiometricsHelper

    private var onSuccess: (() -> Unit)? = null

    @Composable
    override fun ScreenContent() {
        SecurityCodeRootNav(
            canShowDescription = ::isDeviceSecure,
            needBiometricConfirmation = !EpsApplication.LoginInfoAccessor.isVideoOnly(),
            showError = { error: WsError, onDismiss: () -> Unit ->
                showError(error, onDismiss)
            },
            startDeviceSecurityOrBiometricActivity = ::startDeviceSecurityOrBiometricActivity
        )
    }

    /**
     * Blocks the calling thread to read the first emitted peering status, treating null as
     * NO_AUTH. In video-only mode it always returns true. Otherwise all three checks must pass:
     * the status is AUTH, strong biometrics report BIOMETRIC_SUCCESS, and an encrypted password is
     * stored for the current login name.
     */
    private fun isDeviceSecure(): Boolean {
        val peeringStatus = runBlocking {
            userSessionPreferencesDataSource.peeringStatusFlow.first()
                ?: PeeringStatus.NO_AUTH
        }

        val helper = biometricsHelper
        return if (!EpsApplication.LoginInfoAccessor.isVideoOnly()) {
            peeringStatus == PeeringStatus.AUTH &&
                    (BiometricManager.from(AppComponent.get()).canAuthenticate(
                        BiometricManager.Authenticators.BIOMETRIC_STRONG
                    ) == BiometricManager.BIOMETRIC_SUCCESS) &&
                    helper.hasEncryptedPassword(EpsApplication.LoginInfoAccessor.getLoginName())
        } else {
            true
        }
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity is started. A cancelled or failed result leaves the pending callback
     * unrun.
     */
    private val biometricValidationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) onSuccess?.invoke()
    }

    private val deviceSecurityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Chains on only when the requirements screen returns OK and sets the secured flag. A
        // missing result intent or extra compares as not true, so nothing happens.
        if (it.resultCode == Activity.RESULT_OK &&
            it.data?.getBooleanExtra("ACTIVITY_RESULT_EXTRA_DEVICE_SECURED", false) == true
        ) launchBiometricValidation()
    }


    /**
     * Subtitle of the latest request; while it is null, launchBiometricValidation does nothing.
     */
    private var subtitle: String? = null

    private fun launchBiometricValidation() {
        if (subtitle != null) {
            val intent = Intent(this, BiometricValidationActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "EXTRA_TITLE" to getString(com.tordavan.protection24.R.string.security_codes),
                        "EXTRA_SUBTITLE" to subtitle!!
                    )
                )
            }
            val options = ActivityOptionsCompat.makeCustomAnimation(
                applicationContext,
                com.tordavan.protection24.R.anim.slide_in_bottom,
                com.tordavan.protection24.R.anim.nothing
            )

            biometricValidationLauncher.launch(intent, options)
        }
    }

    /**
     * Both arguments are stored before branching because the result handlers run later and read
     * these fields. A new call overwrites any callback still pending from an earlier request.
     */
    private fun startDeviceSecurityOrBiometricActivity(subtitle: String, onSuccess: () -> Unit) {
        this.onSuccess = onSuccess
        this.subtitle = subtitle

        // The same check used for the description decides the route. A secure device skips the
        // requirements screen entirely.
        if (isDeviceSecure()) {
            launchBiometricValidation()
        } else {
            val intent = Intent(this, DeviceSecurityRequirementsActivity::class.java).apply {
                putExtra("EXTRA_FROM_PROTECTED_FEATURE", true)
                putExtra("EXTRA_ACTIVITY_RESULT_DATA", null as Bundle?)
            }
            val options = ActivityOptionsCompat.makeCustomAnimation(
                applicationContext,
                com.tordavan.protection24.R.anim.slide_in_bottom,
                com.tordavan.protection24.R.anim.nothing
            )

            deviceSecurityLauncher.launch(intent, options)
        }
    }

    companion object
}

/*
 * Hosts the device security requirements screen and, on up-navigation, finishes with a result
 * intent that hands back the bundle it was launched with plus a flag saying whether the device is
 * secured. IntentFactory writes the two launch extras that this activity and its fragment read
 * back.
 */
package com.tordavan.epsmobile.features.security

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.widget.Toolbar
import androidx.biometric.BiometricManager
import androidx.core.os.bundleOf
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.core.model.PeeringStatus
import com.tordavan.epsmobile.features.login.biometrics.BiometricsHelper
import com.tordavan.epsmobile.helpers.EBeanHelper
import com.tordavan.protection24.R
import javax.inject.Inject
import application.ApplicationBase as ContextProvider
import app.ui.PeeringHelper

class DeviceSecurityRequirementsActivity : DeviceSecurityRequirementsActivityBase(0) {

    /**
     * Must be injected before up-navigation, because the secured flag calls it; an uninitialised
     * lateinit throws.
     */
    @Inject
    lateinit var biometricsHelper: BiometricsHelper

    override fun onSupportNavigateUp(): Boolean {
        Intent().apply {
            // The secured flag repeats the fragment's readiness test: peering status AUTH, strong
            // biometrics available, and an encrypted password stored for the current login name.
            putExtras(
                bundleOf(
                    "ACTIVITY_RESULT_EXTRA_DATA" to intent?.extras?.let { extras ->
                        if (Build.VERSION.SDK_INT >= 33) {
                            // From API 33 the typed lookup is used; older versions use the untyped
                            // call and a safe cast, giving null if the stored value is not a
                            // Bundle.
                            extras.getParcelable("EXTRA_ACTIVITY_RESULT_DATA", Bundle::class.java)
                        } else {
                            extras.getParcelable<Parcelable>("EXTRA_ACTIVITY_RESULT_DATA") as? Bundle
                        }
                    },
                    "ACTIVITY_RESULT_EXTRA_DEVICE_SECURED" to (PeeringHelper.getPeeringStatus(EBeanHelper.getPreferences()) == PeeringStatus.AUTH && BiometricManager.from(ContextProvider.get()).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS && biometricsHelper.hasEncryptedPassword(EpsApplication.LoginInfoAccessor.getLoginName()))
                )
            )
            // NO_RESULT is 0, the same value as RESULT_CANCELED, so callers must read the extras
            // rather than rely on the result code.
            setResult(NO_RESULT, this)
            finish()
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
    }

    object IntentFactory {

        fun newIntent(
            context: Context,
            fromProtectedFeature: Boolean,
            activityResultData: Bundle?
        ) = Intent(context, DeviceSecurityRequirementsActivity::class.java).apply {
            putExtra("EXTRA_FROM_PROTECTED_FEATURE", fromProtectedFeature)
            putExtra("EXTRA_ACTIVITY_RESULT_DATA", activityResultData)
        }
    }

    companion object {
        const val NO_RESULT = 0
    }
}

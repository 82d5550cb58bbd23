/*
 * Holds the biometric setting's state as a StateFlow and derives the screen's texts from it. The
 * state comes from BiometricManager's strong-authenticator check first, and otherwise from whether
 * the helper stores an encrypted password for the current login name. The message flow turns each
 * state into a description string. refreshState may clear stored credentials before it recomputes
 * the state.
 */
package com.tordavan.epsmobile.features.settings.biometric.views

import android.content.Context
import android.os.Build
import androidx.biometric.BiometricManager
import androidx.lifecycle.ViewModel
import application.ApplicationBase as AppContextProvider
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.features.login.biometrics.BiometricsHelper
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.getString as getString2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class ActivateBiometricViewModel(
    private val context: Context,
    val biometricsHelper: BiometricsHelper
) : ViewModel() {

    /**
     * This runs in the constructor, so creating the view model already queries BiometricManager
     * and the helper.
     */
    private val mutableState = MutableStateFlow(computeBiometricState())
    val state = mutableState.asStateFlow()

    val biometricTitle by lazy { context.getString(biometricsHelper.getBiometricTitleResId()) }
    val biometricDisableText by lazy {
        // The face text is only used on devices with face but without fingerprint hardware
        val useFingerprintText =
            AppContextProvider.get().packageManager.hasSystemFeature("android.hardware.fingerprint") ||
                !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                    AppContextProvider.get().packageManager.hasSystemFeature("android.hardware.biometrics.face"))
        getString2(
            if (useFingerprintText) R.string.biometric_fingerprint_disable
            else R.string.biometric_face_disable
        )
    }
    /**
     * Each collector gets the string for the current state, then one more string for each later
     * distinct state.
     */
    val message: Flow<String> = mutableState.map {
        val messageId = when (it) {
            BiometricState.Unavailable -> biometricsHelper.getBiometricDescriptionResId(1)
            BiometricState.Available -> biometricsHelper.getBiometricDescriptionResId(2)
            BiometricState.Enabled -> biometricsHelper.getBiometricDescriptionResId(3)
        }
        context.getString(messageId)
    }

    // Strong biometrics are supported by the device but none is enrolled
    private fun isBiometricActive(): Boolean {
        val canAuthenticateBiometric = BiometricManager.from(AppContextProvider.get())
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        // BIOMETRIC_SUCCESS passes the first check but fails the second, so only
        // BIOMETRIC_ERROR_NONE_ENROLLED yields true.
        return (canAuthenticateBiometric == BiometricManager.BIOMETRIC_SUCCESS ||
            canAuthenticateBiometric == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) &&
            BiometricManager.from(AppContextProvider.get())
                .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) != BiometricManager.BIOMETRIC_SUCCESS
    }

    private fun computeBiometricState(): BiometricState =
        if (isBiometricActive()) {
            BiometricState.Enabled
        } else {
            val loginName = EpsApplication.LoginInfoAccessor.getLoginName()
            if (biometricsHelper.hasEncryptedPassword(loginName)) {
                BiometricState.Available
            } else {
                BiometricState.Unavailable
            }
        }

    fun refreshState() {
        if (isBiometricActive()) {
            biometricsHelper.clearStoredCredentials()
        }

        mutableState.update {
            computeBiometricState()
        }
    }
}

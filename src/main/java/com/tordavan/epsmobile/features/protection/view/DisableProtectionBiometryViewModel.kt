/*
 * Backs a biometric confirmation screen for turning off protection, and reports each outcome to
 * the UI as an event on a shared flow. The silent-mode flag comes from saved state, and the icon
 * is loaded once from the helper's resource id. Confirming tries to set up a decrypt cipher for
 * the saved user of the current login. Success emits ProtectionDisabled, and any exception goes to
 * the error handler, which maps prompt error codes to lockout or invalidation events.
 */
package com.tordavan.epsmobile.features.protection.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.security.keystore.KeyPermanentlyInvalidatedException
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.features.login.LoginRepository
import com.tordavan.epsmobile.features.login.biometrics.BiometricCipher
import com.tordavan.epsmobile.features.login.biometrics.BiometricsHelper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

private val BiometricsHelper.biometricIconResId: Int get() = getBiometricIconResId()

class DisableProtectionBiometryViewModel(
    savedStateHandle: SavedStateHandle,
    private val biometricsHelper: BiometricsHelper,
    context: Context
) : ViewModel() {

    val icon: Drawable? = ContextCompat.getDrawable(context, biometricsHelper.biometricIconResId)
    // With no replay or buffer, an event emitted while nothing collects is lost, so the screen
    // must be collecting before it triggers an action.
    val events = MutableSharedFlow<BiometryEvent>()

    sealed class BiometryEvent {
        object ProtectionDisabled : BiometryEvent()
        object BiometricsInvalidated : BiometryEvent()
        data class LockoutBiometricsError(val isPermanent: Boolean) : BiometryEvent()
        object BiometricsConfirmed : BiometryEvent()
    }


    // A missing key falls back to false, but a key that is present and holds null throws instead.
    val silentMode: Boolean = if (savedStateHandle.contains("isSilentMode")) {
        savedStateHandle.get<Boolean>("isSilentMode")
            ?: throw IllegalArgumentException("Argument \"isSilentMode\" of type boolean does not support null values")
    } else {
        false
    }

    // Both parameters are optional; confirmWithBiometricsClicked passes only an exception, so
    // errorCode is null and takes the invalidation branch.
    fun onBiometricsError(errorCode: Int? = null, exception: Exception? = null) {
        viewModelScope.launch {
            when (errorCode) {
                BiometricPrompt.ERROR_LOCKOUT -> {
                    events.emit(BiometryEvent.LockoutBiometricsError(isPermanent = false))
                }

                BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                    events.emit(BiometryEvent.LockoutBiometricsError(isPermanent = true))
                }

                BiometricPrompt.ERROR_NO_BIOMETRICS, null -> {
                    // Assume biometrics became no longer available or invalid
                    biometricsHelper.onBiometricError(exception ?: KeyPermanentlyInvalidatedException())
                    events.emit(BiometryEvent.BiometricsInvalidated)
                }

                // Other error codes are ignored
            }
        }
    }

    fun confirmWithBiometricsClicked() {
        viewModelScope.launch {
            try {
                val currentLoginInfo = EpsApplication.loginInfo
                val currentLoginName = EpsApplication.LoginInfoAccessor.getLoginName()
                val savedUserInfo = LoginRepository.findSavedUser(currentLoginName)
                // When no saved user matches the login name, cipher setup is skipped and
                // ProtectionDisabled is still emitted.
                if (savedUserInfo != null) {
                    BiometricCipher().initDecryptCipher(savedUserInfo.login, biometricsHelper)
                }
                events.emit(BiometryEvent.ProtectionDisabled)
            } catch (e: Exception) {
                // Failures from the user lookup or cipher setup are handled as an invalidation,
                // because no error code is passed.
                onBiometricsError(exception = e)
            }
        }
    }

    fun onBiometricsConfirmed() {
        viewModelScope.launch {
            events.emit(BiometryEvent.BiometricsConfirmed)
        }
    }
}

/*
 * Backs the biometric validation screen. It rebuilds the screen arguments from the
 * SavedStateHandle when it is created and looks up the saved user for the current login. It then
 * turns a successful biometric check into a one-off event that carries the return key and Bundle
 * to whoever collects eventFlow. Construction throws IllegalArgumentException when title or
 * subtitle is absent or null, so the handle must already hold the navigation arguments.
 */
package com.tordavan.epsmobile.features.security.biometricValidation.views

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.features.login.LoginModels
import com.tordavan.epsmobile.features.login.LoginRepository
import com.tordavan.epsmobile.features.login.biometrics.BiometricsHelper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.io.Serializable

internal class BiometricValidationViewModel(
        savedStateHandle: SavedStateHandle,
        val biometricsHelper: BiometricsHelper
) : ViewModel() {

    /**
     * Assigned once in init using the same keys and null rules as fromBundle, so a handle filled
     * from toBundle gives back the same values.
     */
    val args: BiometricValidationFragmentArgs

    init {
        // Navigation arguments are read from the saved state handle
        if (!savedStateHandle.contains("title")) {
            throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
        }
        val title = savedStateHandle.get<String>("title")
                ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
        if (!savedStateHandle.contains("subtitle")) {
            throw IllegalArgumentException("Required argument \"subtitle\" is missing and does not have an android:defaultValue")
        }
        val subtitle = savedStateHandle.get<String>("subtitle")
                ?: throw IllegalArgumentException("Argument \"subtitle\" is marked as non-null but was passed a null value")
        // An absent key and a stored null both yield null.
        val backstackEntryKey: String? =
                if (savedStateHandle.contains("backstackEntryKey")) savedStateHandle.get<String>("backstackEntryKey") else null
        val backstackEntryArgs: Bundle?
        if (savedStateHandle.contains("backstackEntryArgs")) {
            if (!Parcelable::class.java.isAssignableFrom(Bundle::class.java) && !Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                throw UnsupportedOperationException(Bundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            backstackEntryArgs = savedStateHandle.get<Bundle>("backstackEntryArgs")
        } else {
            backstackEntryArgs = null
        }
        args = BiometricValidationFragmentArgs(title, subtitle, backstackEntryKey, backstackEntryArgs)
    }

    /**
     * Has no replay or buffer, so an event emitted while nothing collects eventFlow is lost rather
     * than delivered later.
     */
    private val events = MutableSharedFlow<ViewEvent>()
    val eventFlow = events.asSharedFlow()

    /**
     * Computed once at construction; it is null when there is no current login or when the lookup
     * finds no saved user.
     */
    val savedUser: LoginModels.SavedUser? =
        EpsApplication.loginInfo?.login?.let { LoginRepository.findSavedUser(it) }

    fun onBiometricAuthSuccess() {
        // The emission runs in viewModelScope, so it is cancelled if the view model is cleared
        // before it completes.
        viewModelScope.launch {
            events.emit(ViewEvent.BiometricConfirmedGoBack(
                    backstackEntryKey = args.backstackEntryKey,
                    backstackEntryArgs = args.backstackEntryArgs)
            )
        }
    }

    sealed class ViewEvent {
        data class BiometricConfirmedGoBack(
                val backstackEntryKey: String?,
                val backstackEntryArgs: Bundle?
        ) : ViewEvent()
    }
}

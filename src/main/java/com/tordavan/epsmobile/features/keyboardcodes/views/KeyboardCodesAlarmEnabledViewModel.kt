/*
 * Rebuilds the back stack key and optional Bundle from saved state when the ViewModel is created,
 * and keeps them for its whole life. The no and yes clicks emit Cancel and DisableAlarm, and yes
 * also records a click for analytics. A reported alarm change emits ConfirmAlarmDisabled with the
 * stored key and Bundle. Events go through a shared flow with no replay, so a collector sees only
 * events emitted after it subscribes.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.analytics.trackClick
import java.io.Serializable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class KeyboardCodesAlarmEnabledViewModel(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val args: KeyboardCodesAlarmEnabledFragmentArgs

    /**
     * Construction fails with IllegalArgumentException when "backstackEntryKey" is absent or null,
     * so args is always set after init.
     */
    init {
        if (!savedStateHandle.contains("backstackEntryKey")) {
            throw IllegalArgumentException("Required argument \"backstackEntryKey\" is missing and does not have an android:defaultValue")
        }
        val backstackEntryKey = savedStateHandle.get<String>("backstackEntryKey")
            ?: throw IllegalArgumentException("Argument \"backstackEntryKey\" is marked as non-null but was passed a null value")
        // An absent "backstackEntryArgs" key gives null. Bundle implements Parcelable, so the type
        // check passes and the stored Bundle, possibly null, is read.
        val backstackEntryArgs: Bundle? = if (savedStateHandle.contains("backstackEntryArgs")) {
            if (!Parcelable::class.java.isAssignableFrom(Bundle::class.java) &&
                !Serializable::class.java.isAssignableFrom(Bundle::class.java)
            ) {
                throw UnsupportedOperationException(
                    Bundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            savedStateHandle.get<Bundle>("backstackEntryArgs")
        } else {
            null
        }
        args = KeyboardCodesAlarmEnabledFragmentArgs(
            backstackEntryKey = backstackEntryKey,
            backstackEntryArgs = backstackEntryArgs,
        )
    }

    sealed class UiEvent {
        data class ConfirmAlarmDisabled(val key: String, val args: Bundle?) : UiEvent()
        object Cancel : UiEvent()
        object DisableAlarm : UiEvent()
    }

    val events = MutableSharedFlow<UiEvent>()

    fun onNoClick() {
        viewModelScope.launch {
            events.emit(UiEvent.Cancel)
        }
    }

    fun onYesClick() {
        viewModelScope.launch {
            trackClick("MHSCodeClavier")
            events.emit(UiEvent.DisableAlarm)
        }
    }

    /**
     * Emits the key and Bundle read during init unchanged, whatever alarm state triggered the
     * call.
     */
    fun onAlarmChanged() {
        viewModelScope.launch {
            events.emit(UiEvent.ConfirmAlarmDisabled(args.backstackEntryKey, args.backstackEntryArgs))
        }
    }

}

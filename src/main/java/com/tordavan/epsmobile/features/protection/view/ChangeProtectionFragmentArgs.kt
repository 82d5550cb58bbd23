/*
 * Holds the same four values, under the same keys, that ActionToEnable and ActionToDisable write,
 * and rebuilds them from a Bundle through fromBundle. That method checks each key in turn and
 * throws IllegalArgumentException on the first one that is absent, or, for the title and mode,
 * null. A caller therefore gets either a fully filled instance or an exception. equals, hashCode
 * and toString cover all four values.
 */
package com.tordavan.epsmobile.features.protection.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem
import java.io.Serializable

class ChangeProtectionFragmentArgs(
        val toolbarTitle: String,
        val isSilentMode: Boolean,
        val isInterventionEnabled: Boolean,
        val mode: SecuritySystem.State
  ) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as ChangeProtectionFragmentArgs

    if (toolbarTitle != other.toolbarTitle) return false
    if (isSilentMode != other.isSilentMode) return false
    if (isInterventionEnabled != other.isInterventionEnabled) return false
    if (mode != other.mode) return false

    return true
  }

  override fun hashCode(): Int {
    var result = toolbarTitle.hashCode()
    result = 31 * result + isSilentMode.hashCode()
    result = 31 * result + isInterventionEnabled.hashCode()
    result = 31 * result + mode.hashCode()
    return result
  }

  override fun toString(): String {
    return "ChangeProtectionFragmentArgs(toolbarTitle=$toolbarTitle, isSilentMode=$isSilentMode, isInterventionEnabled=$isInterventionEnabled, mode=$mode)"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChangeProtectionFragmentArgs {
      // Sets this class's loader on the Bundle before any read, so a Parcelable or Serializable
      // mode value from the app's own classes can be unmarshalled.
      bundle.setClassLoader(ChangeProtectionFragmentArgs::class.java.classLoader)
      val __toolbarTitle : String?
      if (bundle.containsKey("toolbarTitle")) {
        __toolbarTitle = bundle.getString("toolbarTitle")
        if (__toolbarTitle == null) {
          throw IllegalArgumentException("Argument \"toolbarTitle\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"toolbarTitle\" is missing and does not have an android:defaultValue")
      }
      val __isSilentMode : Boolean
      if (bundle.containsKey("isSilentMode")) {
        // Presence is checked first because getBoolean also returns false for a missing key, which
        // would look the same as a real false.
        __isSilentMode = bundle.getBoolean("isSilentMode")
      } else {
        throw IllegalArgumentException("Required argument \"isSilentMode\" is missing and does not have an android:defaultValue")
      }
      val __isInterventionEnabled : Boolean
      if (bundle.containsKey("isInterventionEnabled")) {
        __isInterventionEnabled = bundle.getBoolean("isInterventionEnabled")
      } else {
        throw IllegalArgumentException("Required argument \"isInterventionEnabled\" is missing and does not have an android:defaultValue")
      }
      val __mode : SecuritySystem.State?
      if (bundle.containsKey("mode")) {
        // This check looks only at the State type, not the stored value. A value of another type
        // under mode fails the cast below with ClassCastException. A stored null passes the cast
        // and is rejected by the null check after it.
        if (Parcelable::class.java.isAssignableFrom(SecuritySystem.State::class.java) ||
            Serializable::class.java.isAssignableFrom(SecuritySystem.State::class.java)) {
          __mode = bundle.get("mode") as SecuritySystem.State?
        } else {
          throw UnsupportedOperationException(SecuritySystem.State::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__mode == null) {
          throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
      }
      // Reached only when all four keys were present and usable, checked in the order
      // toolbarTitle, isSilentMode, isInterventionEnabled, mode.
      return ChangeProtectionFragmentArgs(__toolbarTitle, __isSilentMode, __isInterventionEnabled,
          __mode)
    }
  }
}

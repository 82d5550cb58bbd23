/*
 * Holds a toolbar title and a SecuritySystem.State, the two values ActionToPending and
 * ActionToSuccess write under toolbarTitle and mode. It rebuilds them either from a Bundle or from
 * a SavedStateHandle. Both factories read the keys in the same order, title first, and apply the
 * same rules. A missing key or a null value throws IllegalArgumentException. A State type that is
 * neither Parcelable nor Serializable throws UnsupportedOperationException before mode is read.
 */
package com.tordavan.epsmobile.features.protection.view

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem
import java.io.Serializable

class ProtectionChangedSuccessFragmentArgs(
        val toolbarTitle: String,
        val mode: SecuritySystem.State
  ) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as ProtectionChangedSuccessFragmentArgs

    if (toolbarTitle != other.toolbarTitle) return false
    if (mode != other.mode) return false

    return true
  }

  override fun hashCode(): Int {
    var result = toolbarTitle.hashCode()
    result = 31 * result + mode.hashCode()
    return result
  }

  override fun toString(): String {
    return "ProtectionChangedSuccessFragmentArgs(toolbarTitle=$toolbarTitle, mode=$mode)"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProtectionChangedSuccessFragmentArgs {
      // Uses this class's loader so that reading mode can resolve the State class when the Bundle
      // is unmarshalled.
      bundle.setClassLoader(ProtectionChangedSuccessFragmentArgs::class.java.classLoader)
      val __toolbarTitle : String?
      if (bundle.containsKey("toolbarTitle")) {
        // getString returns null both for a stored null and for a value that is not a String, so
        // both cases land in the exception below.
        __toolbarTitle = bundle.getString("toolbarTitle")
        if (__toolbarTitle == null) {
          throw IllegalArgumentException("Argument \"toolbarTitle\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"toolbarTitle\" is missing and does not have an android:defaultValue")
      }
      val __mode : SecuritySystem.State?
      if (bundle.containsKey("mode")) {
        if (Parcelable::class.java.isAssignableFrom(SecuritySystem.State::class.java) ||
            Serializable::class.java.isAssignableFrom(SecuritySystem.State::class.java)) {
          // The cast lets a stored null through, and the null check below turns that into
          // IllegalArgumentException. A value of another class throws ClassCastException here.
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
      return ProtectionChangedSuccessFragmentArgs(__toolbarTitle, __mode)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProtectionChangedSuccessFragmentArgs {
      val __toolbarTitle : String?
      if (savedStateHandle.contains("toolbarTitle")) {
        __toolbarTitle = savedStateHandle["toolbarTitle"]
        if (__toolbarTitle == null) {
          throw IllegalArgumentException("Argument \"toolbarTitle\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"toolbarTitle\" is missing and does not have an android:defaultValue")
      }
      val __mode : SecuritySystem.State?
      if (savedStateHandle.contains("mode")) {
        if (Parcelable::class.java.isAssignableFrom(SecuritySystem.State::class.java) ||
            Serializable::class.java.isAssignableFrom(SecuritySystem.State::class.java)) {
          __mode = savedStateHandle["mode"]
        } else {
          throw UnsupportedOperationException(SecuritySystem.State::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A handle that maps mode to null ends up here, because contains is true while the read
        // yields null.
        if (__mode == null) {
          throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
      }
      return ProtectionChangedSuccessFragmentArgs(__toolbarTitle, __mode)
    }
  }
}

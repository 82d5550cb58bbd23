/*
 * Rebuilds the pending screen's arguments from a SavedStateHandle and throws
 * IllegalArgumentException as soon as either key is missing or holds null.
 */
package com.tordavan.epsmobile.features.protection.view

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem

/**
 * Both arguments are required; ActionToPending writes them.
 */
data class ProtectionChangePendingFragmentArgs(
    val toolbarTitle: String,
    val mode: SecuritySystem.State
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProtectionChangePendingFragmentArgs {
      // The presence test and the null test are separate: a key stored with a null value passes
      // this check and then fails the next one with the non-null message instead.
      if (!savedStateHandle.contains("toolbarTitle")) {
        throw IllegalArgumentException("Required argument \"toolbarTitle\" is missing and does not have an android:defaultValue")
      }
      val __toolbarTitle: String = savedStateHandle["toolbarTitle"]
          ?: throw IllegalArgumentException("Argument \"toolbarTitle\" is marked as non-null but was passed a null value")
      if (!savedStateHandle.contains("mode")) {
        throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
      }
      val __mode: SecuritySystem.State = savedStateHandle["mode"]
          ?: throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value")
      return ProtectionChangePendingFragmentArgs(__toolbarTitle, __mode)
    }
  }
}

/*
 * Describes one navigation step along the action_to_disable action, carrying a toolbar title, a
 * silent-mode flag and a SecuritySystem.State to the destination. Each read of arguments packs
 * them into a new Bundle under toolbarTitle, isSilentMode, isInterventionEnabled and mode. These
 * are the same keys ChangeProtectionFragmentArgs.fromBundle requires. equals, hashCode and
 * toString treat all four values as the object's identity.
 */
package com.tordavan.epsmobile.features.protection.view

import android.os.Bundle
import android.os.Parcelable
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem
import com.tordavan.protection24.R
import androidx.navigation.NavDirections
import java.io.Serializable

class ActionToDisable(
        val toolbarTitle: String,
        val isSilentMode: Boolean,
        val mode: SecuritySystem.State
  ) : NavDirections {
  /**
   * Fixed at false and not a constructor parameter, so every instance sends false under
   * isInterventionEnabled, and this field never makes two instances unequal.
   */
  val isInterventionEnabled: Boolean = false

  override val actionId: Int = R.id.action_to_disable

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("toolbarTitle", this.toolbarTitle)
      result.putBoolean("isSilentMode", this.isSilentMode)
      result.putBoolean("isInterventionEnabled", this.isInterventionEnabled)
      // Parcelable is tested first, so a State type implementing both interfaces goes through
      // putParcelable. The test depends only on the type, so every read of arguments takes the
      // same branch or throws.
      if (Parcelable::class.java.isAssignableFrom(SecuritySystem.State::class.java)) {
        result.putParcelable("mode", this.mode as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SecuritySystem.State::class.java)) {
        result.putSerializable("mode", this.mode as Serializable)
      } else {
        throw UnsupportedOperationException(SecuritySystem.State::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as ActionToDisable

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
    return "ActionToDisable(toolbarTitle=$toolbarTitle, isSilentMode=$isSilentMode, isInterventionEnabled=$isInterventionEnabled, mode=$mode)"
  }
}

/*
 * Navigation step along action_to_pending carrying only a toolbar title and a
 * SecuritySystem.State. Reading arguments puts them into a new Bundle under toolbarTitle and mode,
 * the two keys ProtectionChangedSuccessFragmentArgs reads.
 */
package com.tordavan.epsmobile.features.protection.view

import android.os.Bundle
import android.os.Parcelable
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem
import com.tordavan.protection24.R
import androidx.navigation.NavDirections
import java.io.Serializable

class ActionToPending(
        val toolbarTitle: String,
        val mode: SecuritySystem.State
  ) : NavDirections {
  override val actionId: Int = R.id.action_to_pending

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("toolbarTitle", this.toolbarTitle)
      // Parcelable is checked before Serializable, so mode is stored through the first of the two
      // interfaces the State type implements. If it implements neither, the getter throws
      // UnsupportedOperationException.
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

    other as ActionToPending

    if (toolbarTitle != other.toolbarTitle) return false
    if (mode != other.mode) return false

    return true
  }

  override fun hashCode(): Int {
    // Example: a title hashing to 65 gives 31*65 = 2015, plus the hash of mode.
    var result = toolbarTitle.hashCode()
    result = 31 * result + mode.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActionToPending(toolbarTitle=$toolbarTitle, mode=$mode)"
  }
}

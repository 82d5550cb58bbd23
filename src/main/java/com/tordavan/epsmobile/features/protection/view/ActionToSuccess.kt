/*
 * Navigation step along action_to_success with the same two values and keys as ActionToPending: a
 * toolbar title and a SecuritySystem.State, packed into a new Bundle each time arguments is read.
 */
package com.tordavan.epsmobile.features.protection.view

import android.os.Bundle
import android.os.Parcelable
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem
import com.tordavan.protection24.R
import androidx.navigation.NavDirections
import java.io.Serializable

class ActionToSuccess(
        val toolbarTitle: String,
        val mode: SecuritySystem.State
  ) : NavDirections {
  override val actionId: Int = R.id.action_to_success

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("toolbarTitle", this.toolbarTitle)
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
    // Classes must match exactly, so an ActionToPending holding an equal title and mode is never
    // equal to this one.
    if (other == null || this::class != other::class) return false

    other as ActionToSuccess

    if (toolbarTitle != other.toolbarTitle) return false
    if (mode != other.mode) return false

    return true
  }

  override fun hashCode(): Int {
    // Title and mode are combined in declaration order with multiplier 31. Reordering these steps
    // would change every hash without changing equals.
    var result = toolbarTitle.hashCode()
    result = 31 * result + mode.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActionToSuccess(toolbarTitle=$toolbarTitle, mode=$mode)"
  }
}

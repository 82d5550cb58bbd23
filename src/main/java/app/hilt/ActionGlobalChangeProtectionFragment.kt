/*
 * Describes the global navigation action to the protection-change screen. It holds a toolbar title
 * and a SecuritySystem.State mode and turns them into the Bundle that androidx Navigation hands to
 * the destination. The two boolean flags are fixed at false, yet they are written to the Bundle
 * and compared like the constructor values, so equality and hashing in practice vary only with
 * title and mode.
 */
package app.hilt

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem
import com.tordavan.protection24.R
import java.io.Serializable

class ActionGlobalChangeProtectionFragment(
  val toolbarTitle: String,
  val mode: SecuritySystem.State
) : NavDirections {
  val isSilentMode: Boolean = false

  val isInterventionEnabled: Boolean = false

  override val actionId: Int = R.id.action_global_changeProtectionFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("toolbarTitle", this.toolbarTitle)
      result.putBoolean("isSilentMode", this.isSilentMode)
      result.putBoolean("isInterventionEnabled", this.isInterventionEnabled)
      // The branch is chosen by class each time arguments is read. Parcelable wins over
      // Serializable, and a type with neither makes the getter throw rather than return a partial
      // Bundle.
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

    if (other == null || other !is ActionGlobalChangeProtectionFragment) return false

    if (this.toolbarTitle != other.toolbarTitle) return false
    if (this.isSilentMode != other.isSilentMode) return false
    if (this.isInterventionEnabled != other.isInterventionEnabled) return false
    if (this.mode != other.mode) return false

    return true
  }

  override fun hashCode(): Int {
    var result = this.toolbarTitle.hashCode()
    // 1231 and 1237 are the values java.lang.Boolean.hashCode gives for true and false; the
    // inverted test on the next line yields the same mapping.
    result = 31 * result + (if(this.isSilentMode) 1231 else 1237)
    result = 31 * result + (if(!this.isInterventionEnabled) 1237 else 1231)
    result = 31 * result + this.mode.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActionGlobalChangeProtectionFragment(toolbarTitle=$toolbarTitle, " +
        "isSilentMode=$isSilentMode, " +
        "isInterventionEnabled=$isInterventionEnabled, " +
        "mode=$mode)"
  }
}

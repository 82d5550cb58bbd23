/*
 * Navigation action to the blocker screen, carrying whether the welcome pack is filled and an
 * optional installation appointment, packed into a Bundle under the same names as the properties.
 */
package app.hilt

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.tordavan.epsmobile.core.model.loginblocker.InstallationAppointment
import com.tordavan.protection24.R
import java.io.Serializable

class ActionGlobalToBlocker(
  val welcomePackFilled: Boolean,
  val installationAppointment: InstallationAppointment?
) : NavDirections {
  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putBoolean("welcomePackFilled", this.welcomePackFilled)
      // The check is on the class, not the value, so a null appointment is still stored as a null
      // entry, and the else branch throws even when the appointment is null.
      if (Parcelable::class.java.isAssignableFrom(InstallationAppointment::class.java)) {
        result.putParcelable("installationAppointment",
            this.installationAppointment as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(InstallationAppointment::class.java)) {
        result.putSerializable("installationAppointment",
            this.installationAppointment as Serializable?)
      } else {
        throw UnsupportedOperationException(InstallationAppointment::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override val actionId: Int = R.id.action_global_to_blocker

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other == null || other !is ActionGlobalToBlocker) return false

    if (this.welcomePackFilled != other.welcomePackFilled) return false
    if (this.installationAppointment != other.installationAppointment) return false

    return true
  }

  override fun hashCode(): Int {
    var result = (if(this.welcomePackFilled) 1231 else 1237)
    // A null appointment contributes 0: with welcomePackFilled true and no appointment the hash is
    // 31 * 1231 + 0 = 38161.
    result = 31 * result + (this.installationAppointment?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ActionGlobalToBlocker(welcomePackFilled=$welcomePackFilled, " +
        "installationAppointment=$installationAppointment)"
  }
}

/*
 * Global navigation action to the home screen, whose single optional DeepLink argument is written
 * to the Bundle under the key deepLink.
 */
package app.hilt

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.tordavan.epsmobile.core.model.DeepLink
import com.tordavan.protection24.R
import java.io.Serializable

class ActionGlobalToHome(
  val deepLink: DeepLink?
) : NavDirections {
  override val arguments: Bundle
    get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(DeepLink::class.java)) {
        // No cast is needed here because putParcelable already accepts the declared type; a null
        // deepLink is stored as a null entry.
        result.putParcelable("deepLink", this.deepLink)
      } else if (Serializable::class.java.isAssignableFrom(DeepLink::class.java)) {
        result.putSerializable("deepLink", this.deepLink as Serializable?)
      } else {
        throw UnsupportedOperationException(DeepLink::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override val actionId: Int = R.id.action_global_to_home

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other == null || other !is ActionGlobalToHome) return false

    if (this.deepLink != other.deepLink) return false

    return true
  }

  /**
   * Equal actions share a hash because both equals and hashCode derive only from deepLink; null
   * maps to 0.
   */
  override fun hashCode(): Int = this.deepLink?.hashCode() ?: 0

  override fun toString(): String = "ActionGlobalToHome(deepLink=$deepLink)"
}

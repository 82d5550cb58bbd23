/*
 * Carries the notification rule edit screen's two navigation arguments, a rule ID and a rule type,
 * into and out of a Bundle under the keys ruleId and ruleType. toBundle and fromBundle must use
 * the same keys, and both need the type to be Parcelable or Serializable.
 */
package com.tordavan.epsmobile.features.signo.views.notifications

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.tordavan.epsmobile.features.signo.data.model.entities.SignoRule.Type
import java.io.Serializable

data class SignoRuleNotificationEditFragmentArgs(
  val ruleId: Long,
  val ruleType: Type
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("ruleId", this.ruleId)
    // Parcelable is tried before Serializable; an enum type lands in the Serializable branch
    // because enums implement Serializable.
    if (Parcelable::class.java.isAssignableFrom(Type::class.java)) {
      result.putParcelable("ruleType", this.ruleType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Type::class.java)) {
      result.putSerializable("ruleType", this.ruleType as Serializable)
    } else {
      throw UnsupportedOperationException(Type::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SignoRuleNotificationEditFragmentArgs {
      // Sets the class loader so a stored Parcelable or Serializable type value can be restored
      // with this app's classes.
      bundle.setClassLoader(SignoRuleNotificationEditFragmentArgs::class.java.classLoader)
      val __ruleId : Long
      // Both arguments are required: a bundle with ruleId 5 but no ruleType passes this check and
      // then fails on the ruleType check below.
      if (bundle.containsKey("ruleId")) {
        __ruleId = bundle.getLong("ruleId")
      } else {
        throw IllegalArgumentException("Required argument \"ruleId\" is missing and does not have an android:defaultValue")
      }
      val __ruleType : Type?
      if (bundle.containsKey("ruleType")) {
        if (Parcelable::class.java.isAssignableFrom(Type::class.java) ||
            Serializable::class.java.isAssignableFrom(Type::class.java)) {
          __ruleType = bundle.get("ruleType") as Type?
        } else {
          throw UnsupportedOperationException(Type::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Rejects a key that is present but holds null, since the non-null ruleType property
        // cannot take it.
        if (__ruleType == null) {
          throw IllegalArgumentException("Argument \"ruleType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"ruleType\" is missing and does not have an android:defaultValue")
      }
      return SignoRuleNotificationEditFragmentArgs(__ruleId, __ruleType)
    }
  }
}

/*
 * Navigation action to the code-detail screen, with the same two arguments and Bundle layout as
 * ActionToCodeCreate and differing only in actionId.
 */
package app.hilt

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCode
import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCodeType
import com.tordavan.protection24.R
import java.io.Serializable

class ActionToCodeDetail(
  val createCodeType: KeyboardCodeType,
  val keyboardCode: KeyboardCode?
) : NavDirections {
  override val actionId: Int = R.id.action_to_code_detail

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Both checks test the declared class, so a null keyboardCode is still stored as a null
      // entry; if KeyboardCode implements neither interface, the key is omitted without an error.
      if (Parcelable::class.java.isAssignableFrom(KeyboardCode::class.java)) {
        result.putParcelable("keyboardCode", this.keyboardCode as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(KeyboardCode::class.java)) {
        result.putSerializable("keyboardCode", this.keyboardCode as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(KeyboardCodeType::class.java)) {
        result.putParcelable("createCodeType", this.createCodeType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(KeyboardCodeType::class.java)) {
        // Only createCodeType can make the getter throw, and by then keyboardCode has already been
        // put into the local Bundle, which is then discarded.
        result.putSerializable("createCodeType", this.createCodeType)
      } else {
        throw UnsupportedOperationException(KeyboardCodeType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    // The type check keeps an ActionToCodeCreate with identical fields unequal to this action,
    // even though their hashCode values match.
    if (other == null || other !is ActionToCodeDetail) return false

    if (this.createCodeType != other.createCodeType) return false
    if (this.keyboardCode != other.keyboardCode) return false

    return true
  }

  override fun hashCode(): Int {
    var result = this.createCodeType.hashCode()
    result = 31 * result + (this.keyboardCode?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ActionToCodeDetail(createCodeType=$createCodeType, " +
        "keyboardCode=$keyboardCode)"
  }
}

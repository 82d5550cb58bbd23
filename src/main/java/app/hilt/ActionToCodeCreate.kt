/*
 * Navigation action to the code-creation screen, carrying the KeyboardCodeType being created and
 * an optional existing KeyboardCode, both written into the Bundle returned by arguments.
 */
package app.hilt

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCode
import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCodeType
import com.tordavan.protection24.R
import java.io.Serializable

class ActionToCodeCreate(
  val createCodeType: KeyboardCodeType,
  val keyboardCode: KeyboardCode?
) : NavDirections {
  override val actionId: Int = R.id.action_to_code_create

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Unlike createCodeType below, there is no else here: if KeyboardCode implements neither
      // interface, the keyboardCode entry is simply left out and no exception is raised.
      if (Parcelable::class.java.isAssignableFrom(KeyboardCode::class.java)) {
        result.putParcelable("keyboardCode", this.keyboardCode as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(KeyboardCode::class.java)) {
        result.putSerializable("keyboardCode", this.keyboardCode as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(KeyboardCodeType::class.java)) {
        result.putParcelable("createCodeType", this.createCodeType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(KeyboardCodeType::class.java)) {
        // This is passed without a cast, so KeyboardCodeType is statically Serializable; an enum
        // type reaches this branch unless it also implements Parcelable.
        result.putSerializable("createCodeType", this.createCodeType)
      } else {
        throw UnsupportedOperationException(KeyboardCodeType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other == null || other !is ActionToCodeCreate) return false

    if (this.createCodeType != other.createCodeType) return false
    if (this.keyboardCode != other.keyboardCode) return false

    return true
  }

  override fun hashCode(): Int {
    // Uses the same 31-multiplier scheme as the other actions; a null keyboardCode adds 0, so the
    // hash is then 31 times the type's hash.
    var result = this.createCodeType.hashCode()
    result = 31 * result + (this.keyboardCode?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ActionToCodeCreate(createCodeType=$createCodeType, " +
        "keyboardCode=$keyboardCode)"
  }
}

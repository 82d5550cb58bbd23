/*
 * Navigation step along action_to_disable_protection whose only argument is the silent-mode flag,
 * which defaults to false and is written into a new Bundle on each read of arguments.
 */
package com.tordavan.epsmobile.features.protection.view

import android.os.Bundle
import com.tordavan.protection24.R
import androidx.navigation.NavDirections

class ActionToDisableProtection(
val isSilentMode: Boolean = false
) : NavDirections {
override val actionId: Int = R.id.action_to_disable_protection

override val arguments: Bundle
get() {
val result = Bundle()
result.putBoolean("isSilentMode", this.isSilentMode)
return result
}

override fun equals(other: Any?): Boolean {
if (this === other) return true
if (other == null || this::class != other::class) return false

other as ActionToDisableProtection

if (isSilentMode != other.isSilentMode) return false

return true
}

override fun hashCode(): Int {
// Boolean.hashCode gives 1231 for true and 1237 for false, so this class has only two possible
// hash values.
return isSilentMode.hashCode()
}

override fun toString(): String {
return "ActionToDisableProtection(isSilentMode=$isSilentMode)"
}
}

/*
 * Describes the navigation action to the alarm-enabled destination, carrying a required back stack
 * entry key and an optional argument Bundle under the key names that
 * KeyboardCodesAlarmEnabledFragmentArgs.fromBundle reads.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.tordavan.protection24.R
import java.io.Serializable

data class ActionToAlarmEnabled2(
    val backstackEntryKey: String,
    val backstackEntryArgs: Bundle?,
) : NavDirections {
    /**
     * @return action ID.
     */
    override val actionId = R.id.action_to_alarm_enabled

    /**
     * @return argument bundle for the action.
     */
    override val arguments: Bundle
        get() {
            // A fresh Bundle is built on every read of arguments, so changes made to one result do
            // not reach later reads.
            val result = Bundle()
            result.putString("backstackEntryKey", backstackEntryKey)
            // Bundle is Parcelable, so this branch stores the optional arguments, and a null value
            // still leaves the key present.
            if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
                result.putParcelable("backstackEntryArgs", backstackEntryArgs as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                result.putSerializable("backstackEntryArgs", backstackEntryArgs as Serializable?)
            }

            return result
        }

    /**
     * Replaces the generated data class text with a fixed label and both property values.
     */
    override fun toString(): String =
        "ActionToAlarmEnabled(backstackEntryKey=$backstackEntryKey, backstackEntryArgs=$backstackEntryArgs)"
}

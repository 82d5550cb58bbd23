/*
 * Builds the navigation action with the id R.id.action_to_alarm_enabled. Its arguments Bundle is
 * rebuilt on each read and holds a back stack entry key under "backstackEntryKey" and an optional
 * nested Bundle under "backstackEntryArgs".
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.tordavan.protection24.R
import java.io.Serializable

data class ActionToAlarmEnabled(
    val backstackEntryKey: String,
    val backstackEntryArgs: Bundle?
) : NavDirections {
    override val actionId: Int = R.id.action_to_alarm_enabled

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("backstackEntryKey", backstackEntryKey)
            // Bundle implements Parcelable, so the nested Bundle, even when null, is stored with
            // putParcelable.
            if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
                putParcelable("backstackEntryArgs", backstackEntryArgs as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                putSerializable("backstackEntryArgs", backstackEntryArgs as Serializable?)
            }
        }
}

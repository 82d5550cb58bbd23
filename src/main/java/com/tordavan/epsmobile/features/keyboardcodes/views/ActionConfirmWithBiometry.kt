/*
 * Describes a navigation action to the biometric confirmation destination and packs its four
 * values into an argument Bundle under fixed string keys, which the receiving side must read back
 * by the same names. The getter builds a new Bundle on every access.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.tordavan.protection24.R
import java.io.Serializable

data class ActionConfirmWithBiometry(
    val title: String,
    val subtitle: String,
    val backstackEntryKey: String?,
    val backstackEntryArgs: Bundle?,
) : NavDirections {
    /**
     * @return action ID.
     */
    override val actionId = R.id.action_confirm_with_biometry

    /**
     * @return argument bundle for the action.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("title", title)
            result.putString("subtitle", subtitle)
            result.putString("backstackEntryKey", backstackEntryKey)
            // Bundle implements Parcelable, so the nested bundle is stored with putParcelable, and
            // a null value is stored under the key as null.
            if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
                result.putParcelable("backstackEntryArgs", backstackEntryArgs as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                result.putSerializable("backstackEntryArgs", backstackEntryArgs as Serializable?)
            }

            return result
        }
}

/*
 * Rebuilds the alarm-enabled fragment's navigation arguments from a Bundle, using the same keys
 * that ActionToAlarmEnabled2 writes. The back stack entry key is required and must be non-null,
 * while the nested argument bundle is optional.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class KeyboardCodesAlarmEnabledFragmentArgs(
    val backstackEntryKey: String,
    val backstackEntryArgs: Bundle?,
) : NavArgs {
    companion object {
        /**
         * @param bundle Bundle to extract the arguments from.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): KeyboardCodesAlarmEnabledFragmentArgs {
            // The class loader is set so that Parcelable values inside the bundle can be
            // unmarshalled with this app's classes.
            bundle.classLoader = KeyboardCodesAlarmEnabledFragmentArgs::class.java.classLoader
            val __backstackEntryKey : String?
            if (bundle.containsKey("backstackEntryKey")) {
                __backstackEntryKey = bundle.getString("backstackEntryKey")
                if (__backstackEntryKey == null) {
                    throw IllegalArgumentException("Argument \"backstackEntryKey\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"backstackEntryKey\" is missing and does not have an android:defaultValue")
            }
            val __backstackEntryArgs : Bundle?
            if (bundle.containsKey("backstackEntryArgs")) {
                if (Parcelable::class.java.isAssignableFrom(Bundle::class.java) || Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                    __backstackEntryArgs = bundle.get("backstackEntryArgs") as Bundle?
                } else {
                    throw UnsupportedOperationException(Bundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __backstackEntryArgs = null
            }
            return KeyboardCodesAlarmEnabledFragmentArgs(__backstackEntryKey, __backstackEntryArgs)
        }
    }
}

/*
 * Carries the arguments of the biometric validation screen and converts them to and from a Bundle
 * under the keys title, subtitle, backstackEntryKey and backstackEntryArgs. toBundle and
 * fromBundle use the same keys, so a Bundle written by one can be read by the other. Title and
 * subtitle are required; the other two fall back to null.
 */
package com.tordavan.epsmobile.features.security.biometricValidation.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Holds the screen text plus an optional key and Bundle; the view model rebuilds this class from
 * its saved state and returns the key and Bundle in its success event.
 */
data class BiometricValidationFragmentArgs(
    val title: String,
    val subtitle: String,
    val backstackEntryKey: String? = null,
    val backstackEntryArgs: Bundle? = null
) : NavArgs {

    /**
     * The optional values are written even when null; fromBundle reads them back as null.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("subtitle", this.subtitle)
        result.putString("backstackEntryKey", this.backstackEntryKey)
        result.putBundle("backstackEntryArgs", this.backstackEntryArgs)
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): BiometricValidationFragmentArgs {
            // The class loader is set before any read so that the nested backstackEntryArgs Bundle
            // can be unparcelled with this app's classes.
            bundle.setClassLoader(BiometricValidationFragmentArgs::class.java.classLoader)
            // A missing key and a key stored as null both throw IllegalArgumentException, with
            // different messages; subtitle follows the same rule.
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __subtitle : String?
            if (bundle.containsKey("subtitle")) {
                __subtitle = bundle.getString("subtitle")
                if (__subtitle == null) {
                    throw IllegalArgumentException("Argument \"subtitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subtitle\" is missing and does not have an android:defaultValue")
            }
            // An optional value, so an absent key and a stored null both give null.
            val __backstackEntryKey : String?
            if (bundle.containsKey("backstackEntryKey")) {
                __backstackEntryKey = bundle.getString("backstackEntryKey")
            } else {
                __backstackEntryKey = null
            }
            val __backstackEntryArgs : Bundle?
            if (bundle.containsKey("backstackEntryArgs")) {
                if (Parcelable::class.java.isAssignableFrom(Bundle::class.java) || Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                // The value is read with the untyped get and then cast, so a non-Bundle value
                // under this key throws ClassCastException.
                __backstackEntryArgs = bundle.get("backstackEntryArgs") as Bundle?
                } else { 
                throw UnsupportedOperationException(Bundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.") 
                }
            } else {
                __backstackEntryArgs = null
            }
            return BiometricValidationFragmentArgs(__title, __subtitle, __backstackEntryKey, __backstackEntryArgs)
        }
    }
}

/*
 * Reads and holds the optional button label passed to BiometricEnrollmentSuccessFragment in its
 * navigation bundle.
 */
package com.tordavan.epsmobile.features.login.biometrics

import android.os.Bundle
import androidx.navigation.NavArgs

data class BiometricEnrollmentSuccessFragmentArgs(
    val actionString: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BiometricEnrollmentSuccessFragmentArgs {
            bundle.setClassLoader(BiometricEnrollmentSuccessFragmentArgs::class.java.classLoader)
            // The "action_string" key must be present, though its value may be null; a bundle
            // without the key makes fromBundle throw.
            val __actionString : String?
            if (bundle.containsKey("action_string")) {
                __actionString = bundle.getString("action_string")
            } else {
                throw IllegalArgumentException("Required argument \"action_string\" is missing and does not have an android:defaultValue")
            }
            return BiometricEnrollmentSuccessFragmentArgs(__actionString)
        }
    }
}

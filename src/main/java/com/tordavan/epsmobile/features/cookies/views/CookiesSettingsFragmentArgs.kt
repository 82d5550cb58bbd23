/*
 * Holds the two integer navigation arguments of the cookie settings screen and rebuilds them from
 * a Bundle, using 0 for any key that is absent.
 */
package com.tordavan.epsmobile.features.cookies.views

import android.os.Bundle
import androidx.navigation.NavArgs

data class CookiesSettingsFragmentArgs(
    val exitButtonNameRes: Int = 0,
    val exitDestination: Int = 0
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CookiesSettingsFragmentArgs {
            // The Bundle's class loader is set before any value is read.
            bundle.setClassLoader(CookiesSettingsFragmentArgs::class.java.classLoader)
            val __exitButtonNameRes : Int
            // A missing key yields 0, the same as the constructor default, so a bundle holding
            // only exit_destination = 5 gives (0, 5).
            if (bundle.containsKey("exit_button_name_res")) {
                __exitButtonNameRes = bundle.getInt("exit_button_name_res")
            } else {
                __exitButtonNameRes = 0
            }
            val __exitDestination : Int
            if (bundle.containsKey("exit_destination")) {
                __exitDestination = bundle.getInt("exit_destination")
            } else {
                __exitDestination = 0
            }
            return CookiesSettingsFragmentArgs(__exitButtonNameRes, __exitDestination)
        }
    }
}

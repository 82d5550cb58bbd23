/*
 * Rebuilds the login screen's single argument, logoutFromUser, from a navigation Bundle.
 * fromBundle reads the logout_from_user key and uses false when the key is absent, which matches
 * the constructor default.
 */
package com.tordavan.epsmobile.features.login

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Login fragment argument class
 */
data class LoginFragmentArgs(
    val logoutFromUser: Boolean = false,
) : NavArgs {
    @Suppress("JAVA_CLASS_ON_COMPANION")
    @SuppressLint("BundleDeserializationError")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            // Points the Bundle at this class's loader before any value is read.
            bundle.classLoader = LoginFragmentArgs::class.java.classLoader
            val __logoutFromUser: Boolean
            if (bundle.containsKey("logout_from_user")) {
                __logoutFromUser = bundle.getBoolean("logout_from_user")
            } else {
                __logoutFromUser = false
            }
            return LoginFragmentArgs(__logoutFromUser)
        }
    }
}

/*
 * Holds the change-password screen's navigation arguments and rebuilds them from a Bundle.
 * fromBundle reads each of the three keys on its own and falls back to the constructor defaults
 * (null, 0, null) when a key is absent, so a partial or empty Bundle still yields an instance.
 */
package com.tordavan.epsmobile.features.changepassword.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class ChangePasswordFragmentArgs(
    val currentPassword: String? = null,

    val exitDestinationId: Int = 0,

    val exitDestinationArgs: Bundle? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChangePasswordFragmentArgs {
            // Setting the class loader lets Parcelable values nested in the bundle be unmarshalled
            // with the app's classes.
            bundle.classLoader = ChangePasswordFragmentArgs::class.java.classLoader
            val __currentPassword: String?
            if (bundle.containsKey("current_password")) {
                __currentPassword = bundle.getString("current_password")
            } else {
                __currentPassword = null
            }
            val __exitDestinationId: Int
            if (bundle.containsKey("exit_destination_id")) {
                // getInt also gives 0 when the key holds a value that is not an Int, so a wrong
                // type reads the same as a missing key.
                __exitDestinationId = bundle.getInt("exit_destination_id")
            } else {
                __exitDestinationId = 0
            }
            val __exitDestinationArgs: Bundle?
            if (bundle.containsKey("exit_destination_args")) {
                if (Parcelable::class.java.isAssignableFrom(Bundle::class.java) ||
                    Serializable::class.java.isAssignableFrom(Bundle::class.java)
                ) {
                    // A non-Bundle value under this key makes the cast throw ClassCastException,
                    // while a stored null passes through as null.
                    __exitDestinationArgs = bundle.get("exit_destination_args") as Bundle?
                } else {
                    throw UnsupportedOperationException(Bundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __exitDestinationArgs = null
            }
            return ChangePasswordFragmentArgs(
                __currentPassword,
                __exitDestinationId,
                __exitDestinationArgs,
            )
        }
    }
}

/*
 * Holds the navigation arguments of the change-password success screen and rebuilds them from a
 * Bundle. It reads the exit destination id and its arguments with the same rules as the
 * change-password screen's arguments, so both screens decode these two keys alike.
 */
package com.tordavan.epsmobile.features.changepassword.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class ChangePasswordSuccessFragmentArgs(
    val exitDestinationId: Int = 0,

    val exitDestinationArgs: Bundle? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChangePasswordSuccessFragmentArgs {
            bundle.classLoader = ChangePasswordSuccessFragmentArgs::class.java.classLoader
            val __exitDestinationId: Int
            if (bundle.containsKey("exit_destination_id")) {
                // A value of another type under this key also reads as 0, matching the missing-key
                // default.
                __exitDestinationId = bundle.getInt("exit_destination_id")
            } else {
                __exitDestinationId = 0
            }
            val __exitDestinationArgs: Bundle?
            if (bundle.containsKey("exit_destination_args")) {
                if (Parcelable::class.java.isAssignableFrom(Bundle::class.java) ||
                    Serializable::class.java.isAssignableFrom(Bundle::class.java)
                ) {
                    __exitDestinationArgs = bundle.get("exit_destination_args") as Bundle?
                } else {
                    throw UnsupportedOperationException(Bundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __exitDestinationArgs = null
            }
            // Arguments are passed in declaration order: the exit destination id, then its
            // arguments.
            return ChangePasswordSuccessFragmentArgs(__exitDestinationId, __exitDestinationArgs)
        }
    }
}

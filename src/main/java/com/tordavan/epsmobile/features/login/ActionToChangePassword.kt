/*
 * Describes one navigation to the change-password destination. It carries the current password, an
 * exit destination id and optional exit arguments, and packs them into a Bundle under fixed keys
 * when the navigation component reads arguments. Equality, hashing and the string form are all
 * built from those same three values.
 */
package com.tordavan.epsmobile.features.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.tordavan.protection24.R
import java.io.Serializable

/**
 * Navigation action to the change password screen
 */
class ActionToChangePassword(
    val exitDestinationId: Int,
    val exitDestinationArgs: Bundle?,
    val currentPassword: String?,
) :
    NavDirections {
    override val actionId: Int
        get() = R.id.action_to_change_password

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("current_password", currentPassword)
            result.putInt("exit_destination_id", exitDestinationId)

            // Bundle implements Parcelable, so this first branch is the one taken: the exit
            // arguments are stored with putParcelable, and a null Bundle is stored as null.
            if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
                result.putParcelable("exit_destination_args", exitDestinationArgs as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                result.putSerializable("exit_destination_args", exitDestinationArgs as Serializable?)
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionToChangePassword) return false
        if (currentPassword != other.currentPassword) return false
        if (exitDestinationId != other.exitDestinationId) return false
        if (exitDestinationArgs != other.exitDestinationArgs) return false
        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value gives 0 for null, so a null password or null exit
        // arguments still hash without throwing.
        var result = currentPassword.hashCode()
        result = 31 * result + exitDestinationId
        result = 31 * result + exitDestinationArgs.hashCode()
        return result
    }

    override fun toString(): String {
        return ("ActionToChangePassword(currentPassword=$currentPassword, exitDestinationId=$exitDestinationId, exitDestinationArgs=$exitDestinationArgs)")
    }
}

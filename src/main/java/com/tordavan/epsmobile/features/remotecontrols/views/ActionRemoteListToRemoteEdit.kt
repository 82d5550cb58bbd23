/*
 * Describes navigation from the remote list to the edit screen for one RemoteControl. actionId
 * names the navigation action, and arguments builds a new Bundle holding the remote under the key
 * "remote" each time it is read.
 */
package com.tordavan.epsmobile.features.remotecontrols.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.tordavan.epsmobile.features.remotecontrols.data.model.entities.RemoteControl
import com.tordavan.protection24.R
import java.io.Serializable

data class ActionRemoteListToRemoteEdit(
    val remote: RemoteControl
) : NavDirections {
    override val actionId: Int = R.id.action_remoteListFragment_to_remoteEditFragment
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The branch depends on RemoteControl's declared class, not on the instance, so every
            // remote takes the same path; Parcelable is checked before Serializable.
            if (Parcelable::class.java.isAssignableFrom(RemoteControl::class.java)) {
                result.putParcelable("remote", this.remote as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RemoteControl::class.java)) {
                result.putSerializable("remote", this.remote as Serializable)
            } else {
                throw UnsupportedOperationException(RemoteControl::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun toString(): String {
        return "ActionRemoteListFragmentToRemoteEditFragment(remote=$remote)"
    }
}

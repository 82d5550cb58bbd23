/*
 * Builds the navigation request to the login screen, with a flag for logging out from the user.
 */
package com.tordavan.epsmobile.features.cookies.views

import android.os.Bundle
import androidx.navigation.NavDirections
import com.tordavan.protection24.R

data class ActionToLogin(val logoutFromUser: Boolean = false) : NavDirections {
    override val actionId get() = R.id.action_to_login
    override val arguments
        get() = Bundle().also {
            // A new bundle is built on each read, and the flag defaults to false.
            it.putBoolean("logout_from_user", this.logoutFromUser)
        }
}

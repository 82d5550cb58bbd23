/*
 * Sets the toolbar's up indicator whenever the navigation destination changes, choosing by a mode
 * given at construction. The mode decides which activity type the host is cast to and whether the
 * icon depends on the current destination. Modes other than the three constants fall to the
 * sponsorship form case.
 */
package com.tordavan.epsmobile.features.changepassword.views

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.tordavan.epsmobile.features.common.views.EpsActivity
import com.tordavan.epsmobile.features.keyboardcodes.views.KeyboardCodeActivity
import com.tordavan.epsmobile.features.remotecontrols.views.RemoteControlsActivity
import com.tordavan.epsmobile.features.sponsorship.views.SponsorshipFormActivity
import com.tordavan.protection24.R

internal class ToolbarNavigationListener(
    private val activity: EpsActivity,
    private val mode: Int,
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        when (mode) {
            // Unlike the other branches, this one does not call setDisplayHomeAsUpEnabled, so it
            // only changes the icon.
            MODE_CHANGE_PASSWORD -> {
                // A host of another type makes this cast throw ClassCastException, so the mode
                // must match the activity passed in.
                activity as ChangePasswordActivity
                activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
            }

            MODE_KEYBOARD_CODE -> {
                activity as KeyboardCodeActivity
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                activity.supportActionBar?.setHomeAsUpIndicator(
                    when (destination.id) {
                        R.id.keyboardCodeListFragment -> R.drawable.ic_arrow_back

                        else -> R.drawable.ic_close
                    },
                )
            }

            MODE_REMOTE_CONTROLS -> {
                activity as RemoteControlsActivity
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                activity.supportActionBar?.setHomeAsUpIndicator(
                    when (destination.id) {
                        R.id.remoteListFragment -> R.drawable.ic_arrow_back

                        else -> R.drawable.ic_close
                    },
                )
            }

            else -> {
                // Any mode other than 0, 1 or 2 lands here, so it needs a SponsorshipFormActivity
                // host.
                activity as SponsorshipFormActivity
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
            }
        }
    }

    companion object {
        const val MODE_CHANGE_PASSWORD = 0
        const val MODE_KEYBOARD_CODE = 1
        const val MODE_REMOTE_CONTROLS = 2
    }
}

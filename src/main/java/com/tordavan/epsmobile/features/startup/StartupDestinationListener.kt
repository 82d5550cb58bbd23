/*
 * Hides the startup activity's toolbar on destinations listed in
 * StartupActivity.noToolbarDestinationIds and shows it on every other destination, updating it
 * each time navigation moves to a new destination.
 */
package com.tordavan.epsmobile.features.startup

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavController.OnDestinationChangedListener
import androidx.navigation.NavDestination

class StartupDestinationListener(private val activity: StartupActivity) : OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        activity.toolbar.visibility =
            if (StartupActivity.noToolbarDestinationIds.contains(destination.id)) View.GONE
            else View.VISIBLE
    }
}

/*
 * Hosts the remote control screens and binds the toolbar, as the action bar, to the navigation
 * controller so that its title and Up button follow the current destination. Pressing Up on a
 * screen with nowhere to return finishes the activity.
 */
package com.tordavan.epsmobile.features.remotecontrols.views

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.tordavan.epsmobile.features.changepassword.views.ToolbarNavigationListener
import com.tordavan.protection24.R
import navhelpers.NavControllerLookup

class RemoteControlsActivity: RemoteControlsActivityBase(0) {

    companion object {
        const val DEFAULT_CODE = 0
    }

    private val toolbar: Toolbar by lazy {
        findViewById(R.id.toolbar)
    }

    private val navController: NavController by lazy {
        NavControllerLookup.findNavController(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(toolbar)

        // Empty, so no destination counts as top-level and the Up button shows even on the start
        // destination, where pressing it reaches the fallback.
        val topLevelDestinations: Set<Int> = setOf()

        // Without a destination to navigate up to, the activity is closed
        val appBarConfiguration = AppBarConfiguration(
            topLevelDestinations,
            fallbackOnNavigateUpListener = {
                finish()
                true
            }
        )

        toolbar.setupWithNavController(navController, appBarConfiguration)
        navController.addOnDestinationChangedListener(ToolbarNavigationListener(this, 2))
    }
}

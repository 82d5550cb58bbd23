/*
 * Hosts the keyboard code screens in a navigation host and ties the toolbar to its navigation
 * controller. The toolbar and controller are looked up lazily, on their first access in onCreate
 * after super.onCreate has run.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.tordavan.epsmobile.features.changepassword.views.ToolbarNavigationListener
import com.tordavan.protection24.R.id as ViewIds
import androidx.navigation.findNavController
import com.tordavan.protection24.R

open class KeyboardCodeActivity : KeyboardCodeActivityBase(R.layout.activity_keyboard_codes) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    //region View declarations
    protected val toolbar: Toolbar by lazy { findViewById(ViewIds.toolbar) }
    //endregion

    protected val navController by lazy { findNavController(ViewIds.nav_host_fragment) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Installs the toolbar as the support action bar before navigation wiring updates it.
        setSupportActionBar(toolbar)
        // No top-level destinations: navigating up from the start destination closes the activity
        toolbar.setupWithNavController(navController, AppBarConfiguration(setOf(), null) { finish(); true })
        // Also runs at once for the current destination, then on every later change.
        navController.addOnDestinationChangedListener(ToolbarNavigationListener(this, 1))
    }
}

/*
 * Sets up the change-password screen by making the toolbar the action bar, tying it to the nav
 * host's controller and adding a listener for destination changes.
 */
package com.tordavan.epsmobile.features.changepassword.views

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.tordavan.protection24.R

class ChangePasswordActivity : ChangePasswordActivityBase(0) {

    /**
     * Up always closes the whole activity rather than popping the navigation back stack.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // With no top-level destinations, the Up arrow appears on every screen, including the
        // start one.
        val appBarConfiguration = AppBarConfiguration(setOf())
        setupActionBarWithNavController(navController, appBarConfiguration)
        navController.addOnDestinationChangedListener(ToolbarNavigationListener(this, 0))
    }
}

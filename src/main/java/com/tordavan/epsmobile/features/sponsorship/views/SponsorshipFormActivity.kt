/*
 * Hosts the sponsorship form in a navigation host and uses the toolbar as the action bar, titled
 * with the sponsorship menu label.
 */
package com.tordavan.epsmobile.features.sponsorship.views

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.tordavan.epsmobile.features.changepassword.views.ToolbarNavigationListener
import com.tordavan.protection24.R

class SponsorshipFormActivity : SponsorshipFormActivityBase(0) {
    /**
     * Up finishes the whole activity instead of popping the navigation back stack, so it leaves
     * the form from any destination.
     */
    override fun onSupportNavigateUp(): Boolean{
        finish()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // The cast fails at startup if nav_host_fragment is missing or is not a NavHostFragment.
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        NavigationUI.setupActionBarWithNavController(this, navController)
        setTitle(R.string.ihm_menu_parrainage)
        navController.addOnDestinationChangedListener(ToolbarNavigationListener(this, 3))
    }
}

/*
 * Hosts the appointment navigation graph and is the entry point for links that open the
 * appointment screen. When started with intent data, it sets a preference flag and, if no user is
 * logged in, hands off to the startup screen and closes. Otherwise it sets up the toolbar, loads
 * the graph, and links the action bar to navigation.
 */
package com.tordavan.epsmobile.features.appointment.views

import android.os.Bundle
import android.content.Intent
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.navigation.ui.NavigationUI
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.protection24.R
import androidx.navigation.fragment.NavHostFragment
import com.tordavan.epsmobile.features.startup.StartupActivity_
import preferences.AppPreferences

class AppointmentActivity : BaseAppointmentActivity(0) {

    val viewModel: AppointmentActivityViewModel by viewModels()

    override fun onSupportNavigateUp(): Boolean {
        // Up from any destination closes the whole activity rather than stepping back through the
        // graph.
        finish()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.data != null) {
            // Flag that the appointment screen should be opened
            AppPreferences.put("SHOULD_OPEN_APPOINTMENT_PREF_KEY", true)
            if (!EpsApplication.isLoggedIn()) {
                // The flag set above reopens this screen once the user has logged in.
                startActivity(Intent(this, StartupActivity_::class.java))
                finish()
                // Returning stops the toolbar and graph setup below from running on an activity
                // that is already finishing.
                return
            }
        }

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val navController = (supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment).navController
        val navGraph = navController.navInflater.inflate(R.navigation.appointment)
        // The graph is inflated and set here in code, with no start arguments.
        navController.setGraph(navGraph, null)
        NavigationUI.setupActionBarWithNavController(this, navController)
        // Each destination change, including the first one, clears any progress dialog left over
        // from the last screen.
        navController.addOnDestinationChangedListener { _, _, _ ->
            dismissProgressDialog()
        }
    }
}

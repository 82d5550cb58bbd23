/*
 * Hosts the biometric enrollment navigation graph. On creation it installs the toolbar as the
 * action bar, takes the title from biometricsHelper and registers a destination listener on the
 * nav host's controller. Because it finishes itself in onPause, the enrollment ends whenever the
 * activity is paused.
 */
package com.tordavan.epsmobile.features.login.biometrics

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import com.tordavan.epsmobile.features.appointment.views.DestinationChangedListener
import com.tordavan.protection24.R

class BiometricEnrollmentActivity : BiometricEnrollmentBaseActivity(0) {

    lateinit var biometricsHelper: BiometricsHelper

    companion object {
        const val RESULT_CANCELED = 0
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up is routed through onBackPressed, so it follows the same path as the system back
        // button.
        onBackPressed()
        return true
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

        setTitle(biometricsHelper.getBiometricTitleResId())

        navController.addOnDestinationChangedListener(
            DestinationChangedListener(
                this,
                1
            )
        )
    }

    override fun onPause() {
        super.onPause()
        finish()
    }
}

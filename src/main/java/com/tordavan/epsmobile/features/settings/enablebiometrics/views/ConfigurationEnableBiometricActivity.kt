package com.tordavan.epsmobile.features.settings.enablebiometrics.views

import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import com.tordavan.protection24.R

/**
 * Activity for enabling biometric login. Uses its toolbar as the support
 * action bar and closes when navigating up.
 */
class ConfigurationEnableBiometricActivity : ConfigurationEnableBiometricBaseActivity(0) {

    companion object {}


    /**
     * Up navigation only closes this activity; returning true tells the framework the event was
     * handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
    }
}

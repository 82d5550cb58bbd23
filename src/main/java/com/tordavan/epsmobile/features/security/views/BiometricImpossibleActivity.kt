/*
 * Shows the biometric-impossible layout, passes its toolbar to setupToolbar, and closes the
 * activity when the user presses up.
 */
package com.tordavan.epsmobile.features.security.views

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.tordavan.epsmobile.features.common.views.EpsActivity
import com.tordavan.protection24.R

internal class BiometricImpossibleActivity : EpsActivity(R.layout.activity_biometric_impossible) {

    /**
     * Returning true reports the up action as handled once finish has been called.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(findViewById<Toolbar>(R.id.toolbar))
    }

}

/*
 * Listens to the rule edit navigation: each destination gets a close icon as its up indicator, and
 * the first change after reaching the success fragment finishes the activity.
 */
package com.tordavan.epsmobile.features.signo.views

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.tordavan.protection24.R

class SignoRuleEditNavListener(private val activity: SignoRuleEditActivity) : NavController.OnDestinationChangedListener {
    private var successShown = false

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // The success screen's button goes up from it: that ends the rule edit flow.
        if (successShown) {
            activity.finish()
            return
        }
        // Recomputed on every change, so only a move away from the success fragment ends the flow.
        successShown = destination.id == R.id.commonSuccessFragment
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
    }
}

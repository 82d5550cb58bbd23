/*
 * Reconfigures the hosting activity's action bar on every navigation destination change, according
 * to the integer type given at construction. If the activity has no support action bar, nothing is
 * changed.
 */
package com.tordavan.epsmobile.features.appointment.views

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.tordavan.protection24.R

// type: 0 = AppointmentActivity, 1 = BiometricEnrollmentActivity, otherwise PeeringActivity
class DestinationChangedListener(
    private val target: AppCompatActivity,
    private val type: Int,
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Type 0 and every type other than 1 behave the same: an up button with a close icon on
        // all destinations.
        when (type) {
            0 -> {
                target.supportActionBar?.apply {
                    setDisplayHomeAsUpEnabled(true)
                    setHomeAsUpIndicator(R.drawable.ic_close)
                }
            }
            1 -> {
                // This runs on each change, so up appears only on the biometric display fragment
                // and is hidden again on any other destination.
                target.supportActionBar?.setDisplayHomeAsUpEnabled(destination.id == R.id.biometricDisplayFragment)
            }
            else -> {
                target.supportActionBar?.apply {
                    setDisplayHomeAsUpEnabled(true)
                    setHomeAsUpIndicator(R.drawable.ic_close)
                }
            }
        }
    }
}

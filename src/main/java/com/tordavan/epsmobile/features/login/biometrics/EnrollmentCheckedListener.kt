/*
 * Enables the enrollment fragment's activate button only while the listened-to compound button is
 * checked.
 */
package com.tordavan.epsmobile.features.login.biometrics

import android.widget.CompoundButton

class EnrollmentCheckedListener(
    private val enrollmentFragment: BiometricEnrollmentFragment,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        enrollmentFragment.binding.biometricActivateButton.isEnabled = isChecked
    }
}

/*
 * Navigation directions that pass actionString under the "action_string" key, which
 * BiometricEnrollmentSuccessFragmentArgs.fromBundle requires.
 */
package com.tordavan.epsmobile.features.login.biometrics

import android.os.Bundle
import androidx.navigation.NavDirections
import com.tordavan.protection24.R

data class ValidationAction(val actionString: String?) : NavDirections {
    override val arguments: Bundle
        get() {
            val result = Bundle()
            
            // Stored even when null, so the key is always present for fromBundle.
            result.putString("action_string", this.actionString)
            return result
        }
    override val actionId: Int
        get() = R.id.validation_action
}

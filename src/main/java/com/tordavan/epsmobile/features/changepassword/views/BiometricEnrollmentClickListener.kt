/*
 * Handles a dialog button press by starting the biometric enrollment activity through the
 * change-password fragment's result launcher, with extras that turn off the activation info on
 * cancel and leave the success action label null.
 */
package com.tordavan.epsmobile.features.changepassword.views

import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.tordavan.epsmobile.features.login.biometrics.BiometricEnrollmentActivity

internal class BiometricEnrollmentClickListener(
    private val fragment: ChangePasswordFragment,
    private val activity: FragmentActivity,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        val intent = Intent(activity, BiometricEnrollmentActivity::class.java).apply {
            putExtra("SHOW_ACTIVATION_INFO_ON_CANCEL", false)
            // A typed null local picks the String overload of putExtra, which a bare null literal
            // would leave ambiguous.
            val successActionLabel: String? = null
            putExtra("SUCCESS_ACTION_LABEL", successActionLabel)
        }
        fragment.activityResultLauncher.launch(intent, null)
    }
}

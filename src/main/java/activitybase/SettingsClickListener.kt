/*
 * Runs one of six dialog actions chosen by index against a target whose type depends on that
 * index. These actions step a pager back, open the store, open system or app settings, or cancel a
 * biometric screen. Any index other than 0 to 4 takes the last branch, and a target of the wrong
 * type makes the cast throw.
 */
package activitybase

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.tordavan.epsmobile.core.ui.utils.IntentHelper
import com.tordavan.epsmobile.features.journal.views.fragments.AlertsPhotosVideosFragment
import com.tordavan.epsmobile.features.login.biometrics.BiometricEnrollmentFragment
import com.tordavan.epsmobile.features.signo.views.securityalert.SignoRuleSecurityAlertEditFragment
import com.tordavan.epsmobile.features.signo.views.water.frost.SignoRuleWaterFrostEditFragment

class SettingsClickListener(val index : Int, val target : Any) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val i = index
        val t = target
        when (i) {
            0 -> {
                val stepPager = t as SdCardActivationFragment
                // The step is decremented before showCurrentStep, so the previous step is the one
                // displayed.
                stepPager.step = stepPager.step - 1
                stepPager.showCurrentStep()
            }
            1 -> IntentHelper.openStore(t as Context)
            2 -> {
                val fragment = t as AlertsPhotosVideosFragment
                // The system details screen for this app is found from the package URI built from
                // the fragment's context.
                val intent = Intent(
                    "android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.parse("package:" + fragment.context?.packageName)
                )
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                fragment.startActivity(intent)
            }
            3 -> {
                val fragment = t as BiometricEnrollmentFragment
                // The cancel result is set before finish so the calling activity receives
                // RESULT_CANCELED.
                fragment.activity?.setResult(Activity.RESULT_CANCELED)
                fragment.activity?.finish()
            }
            4 -> {
                val fragment = t as SignoRuleSecurityAlertEditFragment
                IntentHelper.openAppSettings(fragment.requireContext())
            }
            else -> {
                val fragment = t as SignoRuleWaterFrostEditFragment
                IntentHelper.openAppSettings(fragment.requireContext())
            }
        }
    }
}

/*
 * Handles a click on a confirmation dialog by running one of nine actions chosen by index. The
 * target is cast to the screen type that index expects, so the index and target given at
 * construction must match or the cast throws ClassCastException. Indexes 0 to 7 each have a fixed
 * target type, and any other value falls through to the valve branch. Actions launch other screens
 * or settings, log out, navigate back or send a valve command, and the listener keeps no state
 * between clicks.
 */
package activitybase

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityCompat
import androidx.navigation.fragment.NavHostFragment
import app.devicestest.HomeBaseFragment
import app.ui2.BaseActivity
import app.devicestest.HomeBaseFragment as HomeFragmentBase
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.activities.CerfaDeclarationActivity_
import com.tordavan.epsmobile.core.ui.utils.IntentHelper
import com.tordavan.epsmobile.features.journal.views.fragments.AlertsPhotosVideosFragment
import com.tordavan.epsmobile.features.peering.PeeringActivity_
import com.tordavan.epsmobile.features.protection.view.DisableProtectionBiometryFragment
import com.tordavan.epsmobile.features.security.biometricValidation.views.BiometricValidationFragment
import com.tordavan.epsmobile.features.signo.views.inout.SignoRuleInOutEditFragment
import com.tordavan.epsmobile.features.signo.views.water.SignoRuleWaterEditFragment
import com.tordavan.epsmobile.models.water.ValveAction

class ConfirmClickListener(val index : Int, val target : Any) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val i = index
        val t = target
        when (i) {
            0 -> {
                val activity = t as VideoActivity
                val intent = Intent(activity, CerfaDeclarationActivity_::class.java)
                // With request code -1 no result is returned to the activity, so this acts as a
                // plain launch.
                ActivityCompat.startActivityForResult(activity, intent, -1, null)
            }
            1 -> {
                val activity = t as BaseActivity
                // Cleared first so the dialog reference is dropped even when the early return
                // below skips logout.
                activity.errorDialog = null
                // Nothing to do unless forced or the user is no longer logged in
                if (!activity.logoutOnError && EpsApplication.isLoggedIn()) {
                    return
                }
                // Reached when logout is forced or the user is logged out, e.g. flag true while
                // still logged in; the flag is reset only after logout so the next error starts
                // unforced.
                activity.forceLogout()
                activity.logoutOnError = false
            }
            2 -> {
                val a = t as Activity
                IntentHelper.openStore(a)
                // The activity is finished after the store opens, so leaving the store does not
                // land back on it.
                a.finish()
            }
            3 -> {
                val fragment = t as AlertsPhotosVideosFragment
                val context = fragment.requireContext()
                val intent = Intent(context, PeeringActivity_::class.java)
                // Only an Activity context can start for a result; any other context falls back to
                // a plain startActivity.
                if (context is Activity) {
                    ActivityCompat.startActivityForResult(context, intent, -1, null)
                } else {
                    context.startActivity(intent)
                }
            }
            4 -> {
                val fragment = t as DisableProtectionBiometryFragment
                // navigateUp returns false when the back stack has nothing to pop, and then the
                // hosting activity is closed instead.
                if (!NavHostFragment.findNavController(fragment).navigateUp()) {
                    fragment.activity?.finish()
                }
            }
            5 -> {
                val fragment = t as BiometricValidationFragment
                val activity: ComponentActivity? = fragment.activity
                // Does nothing when the fragment is detached and its activity is null.
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
            6 -> {
                val fragment = t as SignoRuleInOutEditFragment
                IntentHelper.openAppSettings(fragment.requireContext())
            }
            7 -> {
                val fragment = t as SignoRuleWaterEditFragment
                IntentHelper.openAppSettings(fragment.requireContext())
            }
            else -> {
                // Every index outside 0 to 7, negatives included, lands here and needs a
                // HomeBaseFragment target.
                val fragment: HomeFragmentBase = t as HomeBaseFragment
                dialog.dismiss()
                val action = ValveAction.FORCED_OPEN
                // Loading is shown before the forced-open valve request is sent, after the dialog
                // has already been dismissed.
                fragment.showLoading()
                fragment.apiClient.setValveState(action)
            }
        }
    }
}

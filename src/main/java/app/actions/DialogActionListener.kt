/*
 * Runs one of several actions after a dialog button click, chosen by kind, with target cast to a
 * different type for each kind. The actions are opening temperature configuration from a journal
 * row, clearing a dialog reference and then leaving or resetting the screen, clearing another
 * dialog reference, or opening app settings from a fragment. The target must match the type its
 * kind expects, or the cast throws ClassCastException.
 */
package app.actions

import activitybase.HomeActivity
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.core.app.ActivityCompat
import app.ui2.BaseActivity
import com.tordavan.epsmobile.activities.ConfigurationTemperatureActivity_
import com.tordavan.epsmobile.core.ui.utils.IntentHelper
import com.tordavan.epsmobile.features.common.views.EpsActivity
import com.tordavan.epsmobile.features.signo.views.bottomsheets.AddSmartphoneBottomSheetFragment
import com.tordavan.epsmobile.features.signo.views.notifications.SignoRuleNotificationEditFragment
import com.tordavan.epsmobile.features.startup.StartupActivity
import com.tordavan.protection24.R

class DialogActionListener(
    val kind: Int,
    val target: Any
) : DialogInterface.OnClickListener {
    /**
     * which is never read, so every button of the dialog triggers the same action.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (this.kind) {
            0 -> {
                val activity: Activity = (this.target as JournalItemClickListener).holder.activity
                val intent = Intent(
                    activity,
                    ConfigurationTemperatureActivity_::class.java
                )
                if (activity is Activity) {
                    // A request code of -1 starts the screen without delivering a result back.
                    ActivityCompat.startActivityForResult(activity, intent, -1, null)
                } else {
                    activity.startActivity(intent)
                }
                return
            }
            1 -> {
                val activity2 = this.target as BaseActivity
                activity2.errorDialog = null
                // On the home screen it goes back to the home item only if another item is
                // showing, and the startup screen stays open; any other screen is finished.
                if (activity2 is HomeActivity) {
                    if (activity2.currentNavItemId != R.id.nav_home) {
                        activity2.selectNavItem(0L, R.id.nav_home)
                        activity2.drawerLayout.closeDrawers()
                    }
                } else if (activity2 !is StartupActivity) {
                    activity2.finish()
                }
                return
            }
            2 -> {
                (this.target as EpsActivity).alertDialog = null
                return
            }
            3 -> {
                // Kind 3 and any other value both open the app's system settings page, each from
                // its own fragment's context.
                IntentHelper.openAppSettings(
                    (this.target as AddSmartphoneBottomSheetFragment).requireContext()
                )
                return
            }
            else -> {
                IntentHelper.openAppSettings(
                    (this.target as SignoRuleNotificationEditFragment).requireContext()
                )
                return
            }
        }
    }
}

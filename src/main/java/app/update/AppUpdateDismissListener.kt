/*
 * Saves the current time in milliseconds under PREF_LAST_OPTIONAL_DIALOG_SHOWN whenever the
 * attached dialog is dismissed, by any means.
 */
package app.update

import android.content.DialogInterface
import com.tordavan.epsmobile.features.appupdate.AppUpdateManager
import preferences.AppPreferences

class AppUpdateDismissListener(val appUpdateManager: AppUpdateManager) : DialogInterface.OnDismissListener {

    // Remembers when the optional update dialog was last dismissed
    override fun onDismiss(dialog: DialogInterface?) {
        // This is wall-clock time, so changing the device clock shifts the stored value.
        AppPreferences.put(
                        "PREF_LAST_OPTIONAL_DIALOG_SHOWN",
                        System.currentTimeMillis())
    }
}

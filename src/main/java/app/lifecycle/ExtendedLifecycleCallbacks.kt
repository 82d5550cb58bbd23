/*
 * Gives Application.ActivityLifecycleCallbacks a default save-state hook that passes the activity
 * and bundle to SaveStateHelper.checkSaveState, which writes nothing, so implementers need not
 * override it.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

interface ExtendedLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        SaveStateHelper.checkSaveState(activity, outState)
    }

    object SaveStateHelper {
        @JvmStatic
        fun checkSaveState(activity: Activity, outState: Bundle) {
            // Nothing is written to the saved state.
        }
    }
}

/*
 * Marks the window of each created activity as secure, so the system blocks screenshots and hides
 * its content in the recent-apps view; no other hook acts.
 */
package app.callbacks

import android.app.Activity
import android.os.Bundle
import android.view.WindowManager
import app.lifecycle.ExtendedLifecycleCallbacks

class SecureScreenCallbacks : ExtendedLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Passing FLAG_SECURE as both value and mask sets only that bit and leaves the other
        // window flags unchanged.
        activity.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onActivityStarted(activity: Activity) {
        // Nothing
    }

    override fun onActivityResumed(activity: Activity) {
        // Nothing
    }

    override fun onActivityPaused(activity: Activity) {
        // Nothing
    }

    override fun onActivityStopped(activity: Activity) {
        // Nothing
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        super.onActivitySaveInstanceState(activity, outState)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Nothing
    }
}

/*
 * Attaches every screen tracker to the fragment manager of each FragmentActivity when it is
 * created, so fragment screens are tracked without each activity doing it; the other lifecycle
 * hooks do nothing.
 */
package app.callbacks

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity as FragmentHost
import app.lifecycle.ExtendedLifecycleCallbacks

class FragmentAnalyticsCallbacks : ExtendedLifecycleCallbacks {

    /**
     * The safe cast skips activities that are not FragmentActivity; passing true makes each
     * tracker also receive events for child fragments nested at any depth.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        (activity as? FragmentHost)?.let { host ->
            AnalyticsTrackers.trackers.forEach {
                // Registers the tracker on the fragment manager, recursively
                host.supportFragmentManager.registerFragmentLifecycleCallbacks(it, true)
            }
        }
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

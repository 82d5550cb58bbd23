/*
 * Listens to activity lifecycle events and, when an activity is created, attaches the shared
 * fragment lifecycle callbacks to that activity's fragment manager. It ignores every other
 * activity event, and save-state goes to the same helper as the interface default.
 */
package app.lifecycle

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Adds every entry of [FragmentCallbacks.callbacks], recursively, to the fragment manager of each created [AppCompatActivity] activity.
 */
class FragmentCallbackRegistrar : ExtendedLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Only AppCompatActivity exposes supportFragmentManager, so other activities get no
        // fragment callbacks.
        if (activity is AppCompatActivity) {
            for (callback in FragmentCallbacks.callbacks) {
                // The same callback instances are registered on every created activity, including
                // a recreated one with its new manager; true also covers fragments in child
                // fragment managers.
                activity.supportFragmentManager.registerFragmentLifecycleCallbacks(callback, true)
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        ExtendedLifecycleCallbacks.SaveStateHelper.checkSaveState(activity, outState)
    }

    override fun onActivityDestroyed(activity: Activity) {

    }

}

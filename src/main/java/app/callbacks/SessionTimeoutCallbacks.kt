/*
 * Detects a session timeout by remembering when an activity last paused and, on the next resume,
 * checking whether five minutes have passed. An expired session is reported in a way that depends
 * on the activity's type, and the startup activity is exempt. One timestamp is shared across
 * activities, so pausing one screen and resuming another still counts.
 */
package app.callbacks

import android.app.Activity
import android.os.Bundle
import events.ErrorEvent
import app.lifecycle.ExtendedLifecycleCallbacks
import app.ui2.BaseActivity
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.features.common.views.EpsActivity
import com.tordavan.epsmobile.features.common.views.EpsComponentActivity
import com.tordavan.epsmobile.features.startup.StartupActivity
import kotlinx.coroutines.flow.update

class SessionTimeoutCallbacks : ExtendedLifecycleCallbacks {

    /**
     * Starts at -1 so a resume with no earlier pause is never treated as expired.
     */
    var lastPausedAt: Long = -1

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Nothing
    }

    override fun onActivityStarted(activity: Activity) {
        // Nothing
    }

    override fun onActivityResumed(activity: Activity) {
        // The session expires after five minutes spent paused
        lastPausedAt.takeIf { it > 0 }
            ?.let { System.currentTimeMillis() - it >= 300_000L }
            ?.also {
                // Example: paused at 1,000,000 ms and resumed at 1,300,000 ms gives 300,000,
                // exactly the limit, so it expires; activity types not matched below are left
                // alone.
                if (activity !is StartupActivity && it) {
                    when (activity) {
                        is EpsActivity -> activity.onError(ErrorEvent(WsError(WsError.Level.CONNEXION, WsError.Key.SESSION_EXPIREE, null)))
                        is EpsComponentActivity -> activity.sessionViewModel.inProgressState.update { true }
                        is BaseActivity -> activity.onError(ErrorEvent(WsError(WsError.Level.CONNEXION, WsError.Key.SESSION_EXPIREE, null)))
                    }
                }
            }
    }

    override fun onActivityPaused(activity: Activity) {
        lastPausedAt = System.currentTimeMillis()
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

/*
 * Collects one instance of each activity lifecycle callback class into one shared list.
 */
package app.callbacks

import app.lifecycle.ExtendedLifecycleCallbacks

object ActivityCallbacks {
    val callbacks: List<ExtendedLifecycleCallbacks> = listOf(
        SecureScreenCallbacks(),
        FragmentAnalyticsCallbacks(),
        SessionTimeoutCallbacks(),
        ThemeCallbacks()
    )
}

/*
 * Holds the fragment screen trackers that FragmentAnalyticsCallbacks registers on each fragment
 * activity.
 */
package app.callbacks

import com.tordavan.epsmobile.analytics.ScreenTrackingFragmentCallbacks

object AnalyticsTrackers {
    val trackers: List<ScreenTrackingFragmentCallbacks> = listOf(
        ScreenTrackingFragmentCallbacks()
    )
}

/*
 * Logs a screen view each time a fragment resumes, taking the name from the fragment class's
 * ScreenTracked annotation, which is kept at runtime; fragments without it are skipped.
 */
package com.tordavan.epsmobile.analytics

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class ScreenTrackingFragmentCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
        val screenName = (fragment::class.annotations
            .firstOrNull { it.annotationClass == ScreenTracked::class } as? ScreenTracked)
            ?.screenName ?: return
        trackScreen(screenName)
    }
}

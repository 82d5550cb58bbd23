package com.tordavan.epsmobile.features.journal.views

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.tordavan.epsmobile.features.journal.views.fragments.AlertsProceduresFragment as LocationDetailsFragment
import com.tordavan.epsmobile.features.journal.views.fragments.AlertsPhotosVideosFragment as MediaDetailsFragment

/**
 * View Pager Adapter For The Journal Item Detail Pages
 * @constructor
 *
 * @param fragmentManager Reference To The Edit The Navigation History
 * @param lifecycle Lifecycle Of The Hosting Fragment
 * @param pageCount Number Of Pages Shown In The TabLayout
 */
class JournalPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    val pageCount: Int
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Either 1 or 2, as built by JournalDetailsFragment, so only positions 0 and 1 are ever
     * requested.
     */
    override fun getItemCount(): Int = pageCount

    /**
     * Switch For What Detail [Fragment] Should Be Displayed
     *
     * @return The View Pager [Fragment] For The Given Position
     */
    @Suppress("IMPLICIT_CAST_TO_ANY")
    override fun createFragment(position: Int): androidx.fragment.app.Fragment = when (position) {
        // Page order matches the tabs: 0 is always location, 1 is media only when present.
        0 -> LocationDetailsFragment()
        1 -> MediaDetailsFragment()
        else -> throw IndexOutOfBoundsException("Tried To Parse $position")
    }
}

/*
 * Shows the detail screen for one journal item: it parses the item from the hosting activity's
 * intent, hands it to the activity-scoped view model, then observes the loaded detail through a
 * LoadingObserver. When the detail arrives, it builds the pager with one or two pages and links
 * the tabs to it.
 */
package com.tordavan.epsmobile.features.journal.views

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.tordavan.epsmobile.analytics.ScreenTracked
import app.databinding.BasePagerBinding as FragmentJournalDetailsBinding
import com.tordavan.epsmobile.models.journal.JournalItem
import com.tordavan.epsmobile.network.LoadingObserver
import com.tordavan.epsmobile.network.toLiveData
import com.tordavan.epsmobile.network.toUiResponse
import com.tordavan.tools.extensions.viewBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers

@ScreenTracked(screenName = "TimelineDetail")
class JournalDetailsFragment : JournalDetailsFragmentBase(0) {

    private val binding: FragmentJournalDetailsBinding by viewBinding(FragmentJournalDetailsBinding::bind)

    /**
     * Initialize the [ViewModel]
     */
    private val viewModel: JournalDetailViewModel by activityViewModels()

    private val journalItem by lazy {
        // Gson returns null when the extra is absent, so journalItem can be null.
        Gson().fromJson(activity?.intent?.getStringExtra("EXTRA_JOURNAL_ITEM_JSON"), JournalItem::class.java)
    }

    /**
     * Set-Up The Fragment
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Scopes data-binding observers to the view lifecycle rather than the fragment.
            lifecycleOwner = viewLifecycleOwner
            setViewModel()

            this@JournalDetailsFragment.viewModel.journalItem = journalItem

            // One page when the item has no media, otherwise a second page for photos and videos
            this@JournalDetailsFragment.viewModel.getJournalDetail()?.toUiResponse()?.toLiveData(Dispatchers.IO)?.observe(viewLifecycleOwner, LoadingObserver(activity, {
                // Runs on each delivered result, so every emission installs a fresh adapter; for
                // example, no photos and no videos gives one page.
                viewPager.adapter = JournalPagerAdapter(
                    childFragmentManager,
                    viewLifecycleOwner.lifecycle,
                    if (it.photos.isEmpty() && it.videos.isEmpty()) 1 else 2
                )
                // Must follow the adapter assignment, because attach throws if ViewPager2 has no
                // adapter.
                TabLayoutMediator(tabLayout, viewPager, JournalDetailsTabListener(this@JournalDetailsFragment)).attach()
            }))
        }
    }
}

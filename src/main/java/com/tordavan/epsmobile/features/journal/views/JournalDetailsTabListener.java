/*
 * Supplies tab titles to a TabLayoutMediator and reads the strings through the fragment it holds.
 */
package com.tordavan.epsmobile.features.journal.views;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tordavan.protection24.R;

public final class JournalDetailsTabListener implements TabLayoutMediator.TabConfigurationStrategy {
    public final JournalDetailsFragment fragment;

    public JournalDetailsTabListener(JournalDetailsFragment fragment) {
        this.fragment = fragment;
    }

    // Tab 0 is the procedure page, tab 1 the photos and videos page (see JournalPagerAdapter).
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Any position other than 0 gets the photos and videos title; position 2, for example,
        // would be labelled the same as position 1.
        tab.setText(fragment.getString(position == 0 ? R.string.cs_procedure : R.string.journal_alert_photos_and_videos));
    }
}

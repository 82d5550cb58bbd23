/*
 * Shows a camera recordings journal in one of two ways: as a tabbed ViewPager of per-camera
 * recordings, or as a single EventsFragment in a child container. When the camera list event
 * arrives on the Otto bus, onCamerasReceived uses the pager if the SD recordings journal feature
 * is enabled and the list is non-null, and otherwise calls showEventsFragment. The timestamp and
 * typeFilter fields are passed to both the pager adapter and the events fragment, and startingItem
 * picks the first page shown. viewPager must be set before a camera event arrives.
 */
package app.devicestest;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import activitybase.HomeActivity;
import activitybase.TabbedActivity;
import app.actions.RecordingsPagerAdapter;
import app.ui2.AppFragment;
import com.squareup.otto.Subscribe;
import events.CamerasReceivedEvent;

import com.tordavan.epsmobile.EpsApplication;
import com.tordavan.epsmobile.features.login.domain.model.Feature;
import com.tordavan.epsmobile.features.login.domain.model.LoginInfo;
import com.tordavan.epsmobile.models.video.Camera;
import com.tordavan.protection24.R;

import java.util.Iterator;
import java.util.List;

public class CameraJournalFragment extends AppFragment {

    public long timestamp;

    public ViewPager viewPager;

    public int startingItem = 0;

    public int typeFilter = 0;

    /**
     * Does nothing when the fragment has no activity or the activity is finishing. Otherwise it
     * replaces the child container's content with a new EventsFragment that carries timestamp and
     * typeFilter under the keys extraTimestamp and extraTypeFilter.
     */
    public final void showEventsFragment() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putLong("extraTimestamp", this.timestamp);
        bundle.putInt("extraTypeFilter", this.typeFilter);
        EventsFragment eventsFragment = new EventsFragment();
        eventsFragment.setArguments(bundle);
        transaction.replace(R.id.container_one_fragment, eventsFragment, null);
        // commitAllowingStateLoss lets the replacement go through even after instance state has
        // been saved, where commit would throw; the change may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * This handler also runs when the event reports an error; the list is then passed on as given,
     * and the feature check below decides between the pager and the events view.
     */
    @Subscribe
    public void onCamerasReceived(CamerasReceivedEvent camerasReceivedEvent) {
        boolean error = camerasReceivedEvent.error;
        List list = camerasReceivedEvent.cameras;
        if (!error) {
            // Looks for a camera with a correctly formatted SD card; the result is not used
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Camera camera = (Camera) it.next();
                if (camera.hasSdCard() && camera.getCameraSdCard() != null && camera.getCameraSdCard().isCorrecltyFormated()) {
                    break;
                }
            }
        }
        LoginInfo info = EpsApplication.loginInfo;
        // An empty but non-null list still takes this branch and builds an adapter with zero
        // cameras.
        if (EpsApplication.LoginInfoAccessor.hasFeature(Feature.JOURNAL_ENREGISTREMENTS_SD, false) && list != null) {
            this.viewPager.setAdapter(new RecordingsPagerAdapter(getChildFragmentManager(), this.timestamp, this.typeFilter, (Camera[]) list.toArray(new Camera[0])));
            // Tabs are bound on whichever host has a tab layout, trying HomeActivity first and
            // then TabbedActivity. If the host is neither, the pager still gets its adapter but no
            // tabs are shown.
            if (getHomeActivity() != null) {
                HomeActivity homeActivity = getHomeActivity();
                ViewPager pager = this.viewPager;
                // The secondary right icon is hidden (View.INVISIBLE) only while the journal nav
                // item is the current one.
                if (homeActivity.currentNavItemId == R.id.nav_journal) {
                    homeActivity.rightSecondaryIconView.setVisibility(4);
                }
                homeActivity.tabLayout.setVisibility(0);
                homeActivity.tabLayout.setupWithViewPager(pager);
            } else if (getActivity() instanceof TabbedActivity) {
                TabbedActivity tabbedActivity = (TabbedActivity) getActivity();
                ViewPager pager2 = this.viewPager;
                tabbedActivity.tabLayout.setVisibility(0);
                tabbedActivity.tabLayout.setupWithViewPager(pager2);
            }
            // startingItem is applied after the adapter and tabs are set, so the index refers to
            // the new camera pages.
            this.viewPager.setCurrentItem(this.startingItem);
            return;
        }
        showEventsFragment();
    }

}

/*
 * Hosts the devices-test pages in a ViewPager, ties the activity's tab bar to it, and asks the
 * server for the testable devices. onCreate registers this fragment with composeHolder and reads
 * the starting page from the arguments. onCreateView stores rootView, and onViewCreated fires the
 * notifier so that onViewChanged can find the pager. onViewChanged then sets the adapter, selects
 * startingItem, sends the request and shows loading. Any DevicesReceivedEvent that reaches this
 * fragment on the bus is kept, and it is produced again for pages that register later.
 */
package app.devicestest;

import android.os.Bundle;
import android.view.View;

import org.androidannotations.api.view.OnViewChangedNotifier;
import androidx.viewpager.widget.ViewPager;

import com.tordavan.epsmobile.network.EpsApiClient;
import com.tordavan.epsmobile.network.EpsRequestManager;
import com.tordavan.epsmobile.network.TestableDevicesCallback;
import com.tordavan.protection24.R;

import activitybase.HomeActivity;
import activitybase.TabbedActivity;
import app.actions.EnableProtectionOptionDirections;
import app.ui.AppPreferences;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;
import events.DevicesReceivedEvent;
import helpers.ActivityHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class PagerFragment extends BasePagerFragment implements HasViews, OnViewChangedListener {

    @Override
    public final void onCreate(final android.os.Bundle savedInstanceState) {

        // The notifier is swapped in before the listener registers, so this fragment is registered
        // on composeHolder, and then it is swapped back at the end.
        OnViewChangedNotifier saved = OnViewChangedNotifier.replaceNotifier(this.composeHolder);
        
        appPreferences = new AppPreferences(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        final Bundle args = getArguments();
        // startingItem stays 0 unless the arguments carry ARG_STARTING_ITEM.
        if (args != null && args.containsKey("ARG_STARTING_ITEM")) {
            startingItem = args.getInt("ARG_STARTING_ITEM");
        }
        apiClient = EpsApiClient.getInstance(getActivity());
        activityHelper = ActivityHelper.getEventBus(getActivity());
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(saved);
    }

    @Override
    public final android.view.View onCreateView(
            final android.view.LayoutInflater inflater,
            final android.view.ViewGroup container,
            final android.os.Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_view_pager, container, false);
        }
        return rootView;
    }

    /**
     * Clears pager along with rootView, so the old ViewPager is not held once the view is gone.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        this.pager = null;
    }

    @Override
    public final void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.composeHolder.notifyViewChanged(this);
    }

    public android.view.View rootView;

    /**
     * The last testable-devices answer. The pages register on the bus when the pager first lays them out, which can
     * be after the answer came (Otto drops an event nobody is registered for): they are handed it when they register.
     */
    private DevicesReceivedEvent devicesReceived;

    /**
     * Only the latest event is kept, and each new answer replaces the last one.
     */
    @Subscribe
    public void onDevicesReceived(DevicesReceivedEvent event) {
        devicesReceived = event;
    }

    /**
     * Otto calls a producer when a subscriber for its event type registers. Before any answer has
     * arrived this returns null, and Otto then delivers nothing.
     */
    @Produce
    public DevicesReceivedEvent produceDevicesReceived() {
        return devicesReceived;
    }
    public final OnViewChangedNotifier composeHolder = new OnViewChangedNotifier();

    @Override
    public final <T extends android.view.View> T internalFindViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews r) {
        // The pager is used with no null check, so the layout must contain R.id.container.
        this.pager = (ViewPager) r.internalFindViewById(R.id.container);
        this.pager.setAdapter(new EnableProtectionOptionDirections(getChildFragmentManager()));

        // A HomeActivity is tried first and a TabbedActivity second. In any other activity the tab
        // bar is left untouched.
        if (getHomeActivity() != null) {
            HomeActivity activity = getHomeActivity();
            ViewPager pager = this.pager;
            // Hide the secondary menu icon on the journal screen
            if (activity.currentNavItemId == R.id.nav_journal) {
                activity.rightSecondaryIconView.setVisibility(View.INVISIBLE);
            }

            activity.tabLayout.setVisibility(View.VISIBLE);
            activity.tabLayout.setupWithViewPager(pager);
        } else if (getActivity() instanceof TabbedActivity) {
            TabbedActivity activity = (TabbedActivity) getActivity();
            ViewPager pager = this.pager;
            activity.tabLayout.setVisibility(View.VISIBLE);
            activity.tabLayout.setupWithViewPager(pager);
        }

        // Runs after the adapter is set, because ViewPager can select a page only once it has an
        // adapter.
        this.pager.setCurrentItem(startingItem);

        EpsApiClient client = apiClient;
        // With an expired session no request is sent, yet refreshData still shows the loading
        // state.
        if (!client.isSessionExpired()) {
            client.apiService.getTestableDevices(EpsRequestManager.getSessionId())
                    .enqueue(new TestableDevicesCallback(client));
        }

        refreshData();
    }

}

/*
 * Concrete camera journal fragment that inflates the ViewPager layout and wires its views through
 * the AndroidAnnotations OnViewChangedNotifier. onCreate reads timestamp, starting page and type
 * filter from the arguments and registers this fragment with its own notifier. onViewCreated then
 * fires onViewChanged, which finds the pager and either requests the camera list, answered on the
 * bus through onCamerasReceived, or shows the events list directly. onDestroyView drops the root
 * view and pager so no stale view is used once the view is gone.
 */
package app.devicestest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.squareup.otto.Subscribe;
import events.CamerasReceivedEvent;
import app.ui.AppPreferences;
import helpers.ActivityHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.tordavan.epsmobile.EpsApplication;
import com.tordavan.epsmobile.features.login.domain.model.Feature;
import com.tordavan.epsmobile.features.login.domain.model.LoginInfo;
import com.tordavan.epsmobile.network.EpsApiClient;
import com.tordavan.protection24.R;

import java.util.HashMap;

public final class SdCardJournalFragment extends CameraJournalFragment implements HasViews, OnViewChangedListener {

    public static final int DEFAULT_POSITION = 0;
    public View rootView;

    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public SdCardJournalFragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        View view = this.rootView;
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        // The pager is looked up before the feature check because the inherited onCamerasReceived
        // later sets its adapter.
        this.viewPager = (ViewPager) viewFinder.internalFindViewById(R.id.container);
        LoginInfo info = EpsApplication.loginInfo;
        if (EpsApplication.LoginInfoAccessor.hasFeature(Feature.JOURNAL_ENREGISTREMENTS_SD, false)) {
            // Loading stays visible until the camera list event arrives.
            showLoading();
            this.apiClient.requestCameraList();
        } else {
            showEventsFragment();
        }
    }

    @Override
    @Subscribe
    public void onCamerasReceived(CamerasReceivedEvent camerasReceivedEvent) {
        // Delegates unchanged to the parent. Otto does not look for @Subscribe methods in
        // superclasses, so this annotated override is what receives the event.
        super.onCamerasReceived(camerasReceivedEvent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The notifier is swapped in so that registerOnViewChangedListener below attaches this
        // fragment to viewNotifier. The previous notifier is restored at the end.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        
        this.appPreferences = new AppPreferences(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Each argument overrides its field only when present; otherwise the inherited
            // defaults stay, which are 0 for timestamp, startingItem and typeFilter.
            if (arguments.containsKey("extraTimestamp")) {
                this.timestamp = arguments.getLong("extraTimestamp");
            }
            if (arguments.containsKey("ARG_STARTING_ITEM")) {
                this.startingItem = arguments.getInt("ARG_STARTING_ITEM");
            }
            if (arguments.containsKey("extraTypeFilter")) {
                this.typeFilter = arguments.getInt("extraTypeFilter");
            }
        }
        this.apiClient = EpsApiClient.getInstance(getActivity());
        this.activityHelper = ActivityHelper.getEventBus(getActivity());
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The parent's view is used when it provides one; otherwise fragment_view_pager is
        // inflated.
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.rootView = onCreateView;
        if (onCreateView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_view_pager, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        this.viewPager = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // onViewChanged is fired only after the view exists, so internalFindViewById can resolve
        // the pager.
        this.viewNotifier.notifyViewChanged(this);
    }
}

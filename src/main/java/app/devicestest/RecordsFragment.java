/*
 * Puts the SD-card journal on screen through the AndroidAnnotations view notifier. onCreate reads
 * the camera id and standalone flag from the arguments and sets up the services; onCreateView
 * keeps the parent's view or inflates the records layout. onViewCreated then fires onViewChanged,
 * which finds the views, reads the camera list and attaches the paging, header-touch and
 * swipe-refresh listeners. A nested builder creates the fragment with its arguments.
 */
package app.devicestest;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.AppPreferences;
import com.tordavan.epsmobile.models.video.Camera;
import com.tordavan.epsmobile.network.EpsApiClient;
import com.tordavan.protection24.R;
import events.JournalCalendarEvent;
import events.JournalRecordsDeletedEvent;
import events.JournalRecordsEvent;
import helpers.ActivityHelper;

import java.util.Arrays;
import java.util.HashMap;

public final class RecordsFragment extends JournalSdCardFragment implements HasViews, OnViewChangedListener {
    public View rootView2;

    public final OnViewChangedNotifier composeHolder = new OnViewChangedNotifier();

    public RecordsFragment() {
        new HashMap<>();
    }

    @Override
    @Nullable
    @SuppressWarnings("CastToConcreteClass")
    public final <T extends View> T internalFindViewById(int i) {
        View view;
        // Null before onCreateView and after onDestroyView, so lookups then return null; the
        // unchecked cast fails only at the caller.
        if (rootView2 == null) {
            view = null;
        } else {
            view = rootView2.findViewById(i);
        }
        //noinspection unchecked
        return (T) view;
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        swipeRefresh = viewFinder.internalFindViewById(R.id.swipe_refresh);
        recyclerView = viewFinder.internalFindViewById(R.id.recycler_view);

        if (getArguments() != null) {
            // The cameras travel as a serializable array; copyOf turns it into a Camera array and
            // fails if any element is not a Camera. When the key is absent, cameras keeps its
            // earlier value.
            Object[] serializable = (Object[]) getArguments().getSerializable("extraCameras");
            if (serializable != null) {
                cameras = Arrays.copyOf(serializable, serializable.length, Camera[].class);
            }
        }

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
        recyclerView.addOnItemTouchListener(new HeaderTouchListener(this));

        swipeRefresh.setOnRefreshListener(new RefreshListener(this));

        // Loads at once when a camera is preselected or the fragment stands alone; otherwise
        // loading waits for setUserVisibleHint. resetPeriod(false, true) keeps the camera from the
        // arguments and resets the filters.
        if (!TextUtils.isEmpty(selectedCameraId) || standalone) {
            resetPeriod(false, true);
            resetAndReload();
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final void onCreate(Bundle saveInstanceState) {
        OnViewChangedNotifier composeHolder = this.composeHolder;
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(composeHolder);
        
        appPreferences = new AppPreferences(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Each key is read only when present, so an absent key leaves the field's default in
            // place.
            if (bundle.containsKey("extraSelectedCameraId")) {
                selectedCameraId = bundle.getString("extraSelectedCameraId");
            }
            if (bundle.containsKey("extraIsStandalone")) {
                standalone = bundle.getBoolean("extraIsStandalone");
            }
        }
        // Set before super.onCreate, so any use there finds them ready.
        apiClient = EpsApiClient.getInstance(getActivity());
        activityHelper = ActivityHelper.getEventBus(getActivity());
        super.onCreate(saveInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle saveInstanceState) {
        rootView2 = super.onCreateView(layoutInflater, viewGroup, saveInstanceState);
        if (rootView2 == null) {
            // Falls back to fragment_records; the container only supplies layout parameters, as
            // the view is not attached here.
            rootView2 = layoutInflater.inflate(R.layout.fragment_records, viewGroup, false);
        }
        return rootView2;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        rootView2 = null;
        // All view references are dropped; onViewChanged sets them again for the next view.
        swipeRefresh = null;
        recyclerView = null;
    }

    @Override
    @com.squareup.otto.Subscribe
    public void onRecordsCalendarReceived(JournalCalendarEvent journalCalendarEvent) {
        // These overrides only carry Otto's @Subscribe on this class; the parent does the work.
        super.onRecordsCalendarReceived(journalCalendarEvent);
    }

    @Override
    @com.squareup.otto.Subscribe
    public void onRecordsReceived(JournalRecordsEvent journalRecordsEvent) {
        super.onRecordsReceived(journalRecordsEvent);
    }

    @Override
    @com.squareup.otto.Subscribe
    public void onSdCardRecordsDeleted(JournalRecordsDeletedEvent journalRecordsDeletedEvent) {
        super.onSdCardRecordsDeleted(journalRecordsDeletedEvent);
    }

    @Override
    public final void onViewCreated(View view, Bundle saveInstanceState) {
        super.onViewCreated(view, saveInstanceState);
        // Calls onViewChanged once the parent's view setup is done.
        composeHolder.notifyViewChanged(this);
    }

    public static final class RecordsFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<RecordsFragmentBuilder, JournalSdCardFragment> {

        /**
         * Uses the arguments gathered by the builder; the result is typed as the parent class.
         */
        @Override
        public JournalSdCardFragment build() {
            RecordsFragment fragment_ = new RecordsFragment();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}

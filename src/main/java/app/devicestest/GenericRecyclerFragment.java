/*
 * Binds a general device-test fragment to its view through the AndroidAnnotations view notifier.
 * onCreate prepares the services and registers this fragment as a listener on its own notifier.
 * onCreateView keeps the parent's view or inflates one, then onViewCreated fires the notifier, and
 * onViewChanged finds the recycler view and sets a vertical list layout. Events and activity
 * results pass through to the parent.
 */
package app.devicestest;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.AppPreferences;
import com.tordavan.epsmobile.network.EpsApiClient;
import com.tordavan.protection24.R;
import events.DevicesReceivedEvent;
import events.TestResultsReceivedEvent;
import helpers.ActivityHelper;

import java.util.HashMap;

public final class GenericRecyclerFragment extends GeneralTestFragment implements HasViews, OnViewChangedListener {
    public View rootView;

    public final OnViewChangedNotifier composeHolder = new OnViewChangedNotifier();

    public GenericRecyclerFragment() {
        new HashMap<>();
    }

    /**
     * Returns null while no root view exists, before onCreateView or after onDestroyView. The
     * unchecked cast means a wrong target type only fails at the caller.
     */
    @Override
    @Nullable
    @SuppressWarnings("CastToConcreteClass")
    public final <T extends View> T internalFindViewById(int i) {
        View view;
        if (rootView == null) {
            view = null;
        } else {
            view = rootView.findViewById(i);
        }
        //noinspection unchecked
        return (T) view;
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        // Called from notifyViewChanged once the view exists; the layout must hold recycler_view,
        // since the result is used directly.
        recyclerView = viewFinder.internalFindViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Results for request code 6842 alone reach onTestActivityResult; note its arguments are
        // intent first, result code second.
        if (i == 6842) {
            onTestActivityResult(intent, i2);
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final void onCreate(Bundle saveInstanceState) {
        // composeHolder sits in OnViewChangedNotifier.B only while the fragment is being created, and the previous
        // value is put back at the end.
        OnViewChangedNotifier composeHolder = this.composeHolder;
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(composeHolder);
        
        // These services are in place before super.onCreate runs.
        appPreferences = new AppPreferences(getActivity());
        // composeHolder is the installed notifier at this point, so this fragment registers with
        // it.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        apiClient = EpsApiClient.getInstance(getActivity());
        activityHelper = ActivityHelper.getEventBus(getActivity());
        super.onCreate(saveInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle saveInstanceState) {
        rootView = super.onCreateView(layoutInflater, viewGroup, saveInstanceState);
        if (rootView == null) {
            // Inflates the generic recycler layout when the parent gives no view, without
            // attaching it to the container.
            rootView = layoutInflater.inflate(R.layout.generic_recycler_view, viewGroup, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears the view references; the next onViewChanged sets recyclerView again.
        rootView = null;
        recyclerView = null;
    }

    @Override
    @com.squareup.otto.Subscribe
    public void onDevicesReceived(DevicesReceivedEvent devicesEvent) {
        // Present only so Otto's @Subscribe sits on this class; the parent handles the event, and
        // the same holds for test results.
        super.onDevicesReceived(devicesEvent);
    }

    @Override
    @com.squareup.otto.Subscribe
    public void onTestResultsReceived(TestResultsReceivedEvent testResultsEvent) {
        super.onTestResultsReceived(testResultsEvent);
    }

    @Override
    public final void onViewCreated(View view, Bundle saveInstanceState) {
        super.onViewCreated(view, saveInstanceState);
        // Runs onViewChanged after the parent's own view setup.
        composeHolder.notifyViewChanged(this);
    }
}

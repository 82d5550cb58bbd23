package app.devicestest;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.compose.runtime.d_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.AppPreferences;
import com.tordavan.epsmobile.network.EpsApiClient;
import com.tordavan.protection24.R;
import events.DevicesEvent;
import events.TestResultsEvent;
import helpers.ActivityHelper;

import java.util.HashMap;

/**
 * DF device test shown in one RecyclerView inflated from generic_recycler_view.
 */
public final class DfTestRecyclerFragment extends DfTestConfig implements zg.a_2, zg.b_2 {
    public View rootView;

    public final d_2 composeHolder = new d_2(14);

    public DfTestRecyclerFragment() {
        new HashMap<>();
    }

    /**
     * Returns null whenever rootView is unset, that is before onCreateView and after
     * onDestroyView.
     */
    @Override
    @Nullable
    @SuppressWarnings("CastToConcreteClass")
    public final <T extends View> T d(int i) {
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
    public final void e(zg.a_2 viewFinder) {
        recyclerView = viewFinder.d(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Request code 6842 is the only one passed to the test result handler.
        if (i == 6842) {
            handleTestActivityResult(intent, i2);
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final void onCreate(Bundle saveInstanceState) {
        // d_2.B holds composeHolder only during creation, and the previous value is put back at
        // the end.
        d_2 composeHolder = this.composeHolder;
        d_2 previous = d_2.B;
        d_2.B = composeHolder;
        appPreferences = new AppPreferences(getActivity());
        d_2.f(this);
        // Set before super.onCreate, so the test setup in the superclass can already use them.
        apiClient = EpsApiClient.getInstance(getActivity());
        activityHelper = ActivityHelper.create(getActivity());
        super.onCreate(saveInstanceState);
        d_2.B = previous;
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle saveInstanceState) {
        rootView = super.onCreateView(layoutInflater, viewGroup, saveInstanceState);
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.generic_recycler_view, viewGroup, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        recyclerView = null;
    }

    @Override
    @com.squareup.otto.Subscribe
    public void onDevicesReceived(DevicesEvent devicesEvent) {
        super.onDevicesReceived(devicesEvent);
    }

    @Override
    @com.squareup.otto.Subscribe
    public void onTestResultsReceived(TestResultsEvent testResultsEvent) {
        super.onTestResultsReceived(testResultsEvent);
    }

    @Override
    public final void onViewCreated(View view, Bundle saveInstanceState) {
        super.onViewCreated(view, saveInstanceState);
        composeHolder.e(this);
    }
}

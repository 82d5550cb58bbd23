/*
 * Wires the temperature chart screen to its base class TemperatureFollowupFragment. onCreate sets
 * the API client and event bus, reads the room id, label and date from the intent extras, runs the
 * base onCreate, then inflates activity_temperature_graph. That inflation goes through a
 * setContentView overload that notifies injector, which calls onViewChanged to look up each view,
 * attach the date-click and spinner listeners, and finally call initViews. Bus events reach the
 * @Subscribe methods and are handed unchanged to the base class, while taps and selections go to
 * base methods such as showStartDatePicker, onPeriodSelected and onDeviceSelected.
 */
package com.tordavan.epsmobile.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.tordavan.epsmobile.network.EpsApiClient;
import com.tordavan.epsmobile.views.HighChartsWebView;
import com.tordavan.epsmobile.views.MaterialSpinner;
import com.tordavan.protection24.R;

import java.util.HashMap;

import helpers.ActivityHelper;

import events.ErrorEvent;
import events.LogoutEvent;
import events.NetworkErrorEvent;
import events.TempConfReceivedEvent;
import events.TemperaturesEvent;

import activitybase.TemperatureFollowupFragment;

import com.squareup.otto.Subscribe;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class TemperatureChartActivity_ extends TemperatureFollowupFragment implements HasViews, OnViewChangedListener {
    /**
     * Holds the listeners registered during onCreate; every setContentView overload notifies it,
     * so the view fields are looked up again whenever the content view is replaced.
     */
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    public static final int DEFAULT_INDEX = 0;

    public TemperatureChartActivity_() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // While injector is the current notifier, the static register call below adds this
        // activity to it; the previous notifier is put back once the base onCreate has run.
        OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Client, bus and intent extras are assigned before super.onCreate, so they are already in
        // place when the base onCreate runs.
        this.networkClient = EpsApiClient.getInstance(this);
        this.eventBus = ActivityHelper.getEventBus(this);
        readIntentExtras();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousContext);
        // Runs after the previous notifier is restored, but the overload still notifies injector
        // because it is held in a field, so onViewChanged runs right after inflation.
        setContentView(R.layout.activity_temperature_graph);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int contentViewId) {
        super.setContentView(contentViewId);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reads the extras so a new intent can replace room, label and date; a key missing from
        // the new extras leaves the earlier value in place.
        readIntentExtras();
    }

    public void readIntentExtras() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras all three fields keep their current values. Example: extras holding only
        // EXTRA_ROOM=42 set deviceId to 42 and leave deviceLabel and lastStatementDate untouched.
        if (bundle != null) {
            if (bundle.containsKey("EXTRA_ROOM")) {
                this.deviceId = bundle.getLong("EXTRA_ROOM");
            }
            if (bundle.containsKey("EXTRA_LABEL")) {
                this.deviceLabel = bundle.getString("EXTRA_LABEL");
            }
            if (bundle.containsKey("EXTRA_DATE")) {
                this.lastStatementDate = bundle.getLong("EXTRA_DATE");
            }
        }
    }

    @Override
    @Subscribe
    public void onError(final ErrorEvent event) {
        // Each bus handler adds no behaviour of its own and passes the event to the base
        // implementation unchanged.
        super.onError(event);
    }

    @Override
    @Subscribe
    public void onNetworkError(final NetworkErrorEvent event) {
        super.onNetworkError(event);
    }

    @Override
    @Subscribe
    public void onLogout(final LogoutEvent event) {
        super.onLogout(event);
    }

    @Override
    @Subscribe
    public void onTemperaturesReceived(final TemperaturesEvent event) {
        super.onTemperaturesReceived(event);
    }

    @Override
    @Subscribe
    public void onTemperatureConfReceived(final TempConfReceivedEvent event) {
        super.onTemperatureConfReceived(event);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.titleView = (TextView) viewFinder.internalFindViewById(R.id.toolbar_title);
        this.toolbar = (Toolbar) viewFinder.internalFindViewById(R.id.toolbar);
        this.chartView = (HighChartsWebView) viewFinder.internalFindViewById(R.id.webview);
        this.spinner = (MaterialSpinner) viewFinder.internalFindViewById(R.id.temp_period_spinner);
        this.divider = viewFinder.internalFindViewById(R.id.temp_graph_period);
        this.startDateView = (TextView) viewFinder.internalFindViewById(R.id.temp_graph_period_start);
        this.endDateView = (TextView) viewFinder.internalFindViewById(R.id.temp_graph_periode_end);
        this.progressView = viewFinder.internalFindViewById(R.id.temp_graph_empty);
        this.deviceSpinner = (MaterialSpinner) viewFinder.internalFindViewById(R.id.temp_room_spinner);
        this.firstDivider = viewFinder.internalFindViewById(R.id.temperature_filters_layout);
        this.secondDivider = viewFinder.internalFindViewById(R.id.temperature_legends_layout);
        this.legendText = (TextView) viewFinder.internalFindViewById(R.id.temperature_protection_legend);
        // A view missing from the layout comes back null, so each listener is attached only when
        // its lookup found a view.
        if (startDateView != null) {
            startDateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    TemperatureChartActivity_.this.showStartDatePicker();
                }
            });
        }

        if (endDateView != null) {
            endDateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    TemperatureChartActivity_.this.showEndDatePicker();
                }
            });
        }

        if (deviceSpinner != null) {
            deviceSpinner.setOnItemSelectedListener(new DeviceSelectedListener());
        }

        if (spinner != null) {
            spinner.setOnItemSelectedListener(new PeriodSelectedListener());
        }

        // Called last, once every view field is assigned and the listeners are attached.
        initViews();
    }


    private class PeriodSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Forwards the chosen position with true; when the selection is cleared, -1 is sent
            // with false instead.
            onPeriodSelected(position, true);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            onPeriodSelected(-1, false);
        }
    }

    private class DeviceSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            onDeviceSelected(position, true);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            onDeviceSelected(-1, false);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: T comes from the caller's assignment, so an id whose view does
        // not match the cast in onViewChanged fails there with a ClassCastException.
        return (T) findViewById(id);
    }
}

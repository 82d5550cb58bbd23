/*
 * Wires the water consumption chart screen to HiltWaterChartBase. onCreate sets the API client and
 * event bus, takes an optional start timestamp from the intent into pickedTimeMillis, runs the
 * base onCreate and inflates activity_water_graph. The inflation notifies injector, which calls
 * onViewChanged to find the chart, date and spinner views, attach click and selection listeners,
 * and finally call initViews. Date taps open the base pickers, a period choice goes to
 * onPeriodSelected, and a unit choice updates unitIndex and calls onDateRangeChanged. Bus events,
 * including WsError, are forwarded unchanged to the base class.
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

import com.tordavan.epsmobile.core.model.WsError;
import com.tordavan.epsmobile.network.EpsApiClient;
import com.tordavan.epsmobile.views.HighChartsWebView;
import com.tordavan.epsmobile.views.MaterialSpinner;
import com.tordavan.protection24.R;

import java.util.HashMap;

import helpers.ActivityHelper;

import events.ConsumptionEvent;
import events.ErrorEvent;
import events.LogoutEvent;
import events.NetworkErrorEvent;

import activitybase.HiltWaterChartBase;

import com.squareup.otto.Subscribe;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class WaterChartActivity_ extends HiltWaterChartBase implements HasViews, OnViewChangedListener {
    /**
     * Collects listeners registered while it is the current notifier; every setContentView
     * overload notifies it so the view fields are looked up again.
     */
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    public static final int DEFAULT_INDEX = 0;

    public WaterChartActivity_() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Client and bus are assigned before super.onCreate so the base onCreate already has them.
        this.networkClient = EpsApiClient.getInstance(this);
        this.eventBus = ActivityHelper.getEventBus(this);

        // Read targetStartTimestamp from extras
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Only a present key overwrites pickedTimeMillis, and it is read before super.onCreate so
        // the base onCreate sees the requested start. Example: extras with
        // targetStartTimestamp=1000 set pickedTimeMillis to 1000.
        if (extras != null && extras.containsKey("targetStartTimestamp")) {
            this.pickedTimeMillis = extras.getLong("targetStartTimestamp");
        }

        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousContext);
        // Runs after the notifier is restored, yet the overload still notifies injector, so
        // onViewChanged follows inflation.
        setContentView(R.layout.activity_water_graph);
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
        // Re-read targetStartTimestamp if intent changes
        Bundle extras = getIntent().getExtras();
        // Same rule as in onCreate: a new intent without the key keeps the previous
        // pickedTimeMillis.
        if (extras != null && extras.containsKey("targetStartTimestamp")) {
            this.pickedTimeMillis = extras.getLong("targetStartTimestamp");
        }
    }

    @Override
    @Subscribe
    public void onError(final WsError error) {
        // Two onError handlers coexist; the bus chooses by the posted event's type, WsError here
        // and ErrorEvent below.
        super.onError(error);
    }

    @Override
    @Subscribe
    public void onError(final ErrorEvent event) {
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
    public void onConsumptionReceived(final ConsumptionEvent event) {
        super.onConsumptionReceived(event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.titleView = (TextView) finder.internalFindViewById(R.id.toolbar_title);
        this.toolbar = (Toolbar) finder.internalFindViewById(R.id.toolbar);
        this.chartView = (HighChartsWebView) finder.internalFindViewById(R.id.webview);
        this.spinner = (MaterialSpinner) finder.internalFindViewById(R.id.temp_period_spinner);
        this.divider = finder.internalFindViewById(R.id.temp_graph_period);
        this.startDateView = (TextView) finder.internalFindViewById(R.id.temp_graph_period_start);
        this.endDateView = (TextView) finder.internalFindViewById(R.id.temp_graph_periode_end);
        this.progressView = finder.internalFindViewById(R.id.temp_graph_empty);
        this.unitSpinner = (MaterialSpinner) finder.internalFindViewById(R.id.water_unity_spinner);
        this.headerView = finder.internalFindViewById(R.id.water_consumtion_filters_layout);
        this.footerView = finder.internalFindViewById(R.id.water_consumtion_legends_layout);
        this.legendText = (TextView) finder.internalFindViewById(R.id.water_comsumption_protection_legend);

        // A view missing from the layout comes back null, so each listener is attached only when
        // its lookup found a view.
        if (this.startDateView != null) {
            this.startDateView.setOnClickListener(view -> showStartDatePicker());
        }
        if (this.endDateView != null) {
            this.endDateView.setOnClickListener(view -> showEndDatePicker());
        }
        if (this.spinner != null) {
            this.spinner.setOnItemSelectedListener(new PeriodSelectedListener());
        }
        if (this.unitSpinner != null) {
            this.unitSpinner.setOnItemSelectedListener(new UnitSelectedListener());
        }

        // Called last, after every view field is assigned and the listeners are attached.
        initViews();
    }

    private class PeriodSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Forwards the chosen position with true; a cleared selection sends -1 with false
            // instead.
            onPeriodSelected(position, true);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            onPeriodSelected(-1, false);
        }
    }

    private class UnitSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Negative positions are ignored, so this listener never sets a negative unitIndex.
            // Example: picking the second unit gives position 1, unitIndex becomes 1 and
            // onDateRangeChanged runs with the current dates.
            if (position >= 0) {
                unitIndex = position;
                onDateRangeChanged();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // The current unit stays selected
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view whose class differs from the assigned type fails with a
        // ClassCastException in onViewChanged.
        return (T) findViewById(id);
    }
}

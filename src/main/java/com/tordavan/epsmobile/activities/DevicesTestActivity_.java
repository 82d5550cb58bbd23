/*
 * Displays a device test report passed in the launching intent as a JSON string. onCreate reads
 * the deviceTestResult extra into subtitle before the base onCreate, then inflates the recycler
 * layout, whose setContentView fires onViewChanged. onViewChanged sets up the toolbar and a
 * vertical list, parses the JSON with Gson and DeviceTestParser, and attaches a
 * DeviceTestResultAdapter when parsing yields a response. setIntent re-reads the extra, but the
 * list is built only when onViewChanged runs.
 */
package com.tordavan.epsmobile.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import org.androidannotations.api.view.OnViewChangedNotifier;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordavan.epsmobile.models.test.DeviceTestResponse;
import com.tordavan.epsmobile.network.EpsApiClient;
import com.tordavan.protection24.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;

import events.ErrorEvent;
import events.LogoutEvent;
import events.NetworkErrorEvent;

import activitybase.EquipmentsReportActivity;

import app.actions.DeviceTestResultAdapter;

import helpers.ActivityHelper;

import parsers.DeviceTestParser;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class DevicesTestActivity_ extends EquipmentsReportActivity
        implements HasViews, OnViewChangedListener {

    public static final int DEFAULT_STATE = 0;

    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public DevicesTestActivity_() {
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swapping viewInjector in first makes the registration below attach to it; the displaced
        // notifier is restored after the base onCreate.
        OnViewChangedNotifier previousNonConfigurationInstances = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        networkClient = EpsApiClient.getInstance(this);
        eventBus = ActivityHelper.getEventBus(this);
        // The extra is optional; without it subtitle is left unchanged here.
        Bundle _extras = getIntent().getExtras();
        if (_extras != null && _extras.containsKey("deviceTestResult")) {
            subtitle = _extras.getString("deviceTestResult");
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNonConfigurationInstances);
        // Inflation fires onViewChanged, which builds the list from subtitle, so subtitle must be
        // set before this call.
        setContentView(R.layout.activity_recycler);
    }

    @Override
    public final void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        titleView = (TextView) finder.internalFindViewById(R.id.toolbar_title);
        toolbar = (Toolbar) finder.internalFindViewById(R.id.toolbar);
        recyclerView = (RecyclerView) finder.internalFindViewById(R.id.recycler_view);
        setupToolbar(toolbar, R.string.ihm_equipements_test_statut_titre);
        // Orientation 1 is LinearLayoutManager.VERTICAL, with items in normal order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));

        // TextUtils.isEmpty treats null and the empty string alike, so a missing extra skips
        // parsing and no adapter is set.
        if (!TextUtils.isEmpty(subtitle)) {
            // Malformed text makes Gson throw JsonSyntaxException, which is not caught here.
            JsonElement json = (JsonElement) new Gson().fromJson(subtitle, JsonObject.class);
            DeviceTestResponse response = DeviceTestParser.parse(json);
            // A null parse result leaves the list without an adapter, so it shows no rows.
            if (response != null) {
                recyclerView.setAdapter(new DeviceTestResultAdapter(this, response, this));
            }
        }

    }

    @Override
    public final void setIntent(Intent newIntent) {
        // Keeps subtitle in step with the new intent; the list itself is only rebuilt the next
        // time onViewChanged runs.
        super.setIntent(newIntent);
        Bundle _extras = getIntent().getExtras();
        if (_extras != null && _extras.containsKey("deviceTestResult")) {
            subtitle = _extras.getString("deviceTestResult");
        }
    }

    @Override
    @com.squareup.otto.Subscribe
    public void onError(ErrorEvent aEvent) {
        // Re-declared with Otto's @Subscribe so the bus delivers the event to this class; the base
        // activity handles it.
        super.onError(aEvent);
    }

    @Override
    @com.squareup.otto.Subscribe
    public void onNetworkError(NetworkErrorEvent aEvent) {
        super.onNetworkError(aEvent);
    }

    @Override
    @com.squareup.otto.Subscribe
    public void onLogout(LogoutEvent event) {
        super.onLogout(event);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends View> T internalFindViewById(int id) {
        // Unchecked cast of findViewById: null for an unknown id, and a ClassCastException at the
        // caller on a type mismatch.
        return (T) findViewById(id);
    }
}

/*
 * Shows the temperature detector configuration in a vertical list and starts the request that
 * fills it. onCreate installs this class's notifier, sets the preferences store, API client and
 * event bus, runs the base onCreate and inflates the shared recycler layout, whose setContentView
 * fires onViewChanged. onViewChanged binds the title and list, sets up the toolbar, enqueues
 * getTemperatures with the current session id and shows a progress dialog. Responses return as bus
 * events handled by the base activity.
 */
package com.tordavan.epsmobile.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import org.androidannotations.api.view.OnViewChangedNotifier;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordavan.epsmobile.network.DevicesCallback;
import com.tordavan.epsmobile.network.EpsApiClient;
import com.tordavan.epsmobile.network.EpsRequestManager;
import com.tordavan.protection24.R;

import java.util.HashMap;

import events.ErrorEvent;
import events.LogoutEvent;
import events.NetworkErrorEvent;
import events.TempConfEvent;
import events.TempConfPostedEvent;
import events.TempConfReceivedEvent;

import activitybase.BaseTemperatureConfigActivity;

import helpers.ActivityHelper;

import app.ui.AppPreferences;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class ConfigurationTemperatureActivity_ extends BaseTemperatureConfigActivity
        implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public ConfigurationTemperatureActivity_() {
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swapping viewInjector in first makes the registration below land on it; the displaced
        // notifier is restored after the base onCreate.
        OnViewChangedNotifier previousNonConfigurationInstances = OnViewChangedNotifier.replaceNotifier(viewInjector);
        settingsStore = new AppPreferences(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        networkClient = EpsApiClient.getInstance(this);
        eventBus = ActivityHelper.getEventBus(this);
        // The injected fields are set before the base onCreate so they are available while it
        // runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNonConfigurationInstances);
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
        recyclerView = (RecyclerView) finder.internalFindViewById(R.id.recycler_view);
        setupToolbar((Toolbar) finder.internalFindViewById(R.id.toolbar), R.string.ihm_temp_detecteur);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the items in normal,
        // unreversed order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        EpsApiClient apiClient = networkClient;
        // The request is skipped when the session has expired, while the progress dialog below is
        // shown either way.
        if (!apiClient.isSessionExpired()) {
            apiClient.apiService.getTemperatures(EpsRequestManager.getSessionId()).enqueue(new DevicesCallback(apiClient));
        }
        showProgressDialog(null, null);
    }

    @Override
    @com.squareup.otto.Subscribe
    public void onError(ErrorEvent aEvent) {
        super.onError(aEvent);
    }

    @Override
    @com.squareup.otto.Subscribe
    public void onNetworkError(NetworkErrorEvent aEvent) {
        super.onNetworkError(aEvent);
    }

    @Override
    @com.squareup.otto.Subscribe
    public void onTempConfReceived(TempConfEvent eventData) {
        // Two overloads share this name; Otto picks the handler by the event's class, so
        // TempConfEvent and TempConfReceivedEvent reach different base methods.
        super.onTempConfReceived(eventData);
    }

    @Override
    @com.squareup.otto.Subscribe
    public void onTempConfReceived(TempConfReceivedEvent eventData) {
        super.onTempConfReceived(eventData);
    }

    @Override
    @com.squareup.otto.Subscribe
    public void onTempConfPosted(TempConfPostedEvent eventData) {
        // Carries @Subscribe for the bus and forwards to the base activity, like the other
        // overrides.
        super.onTempConfPosted(eventData);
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

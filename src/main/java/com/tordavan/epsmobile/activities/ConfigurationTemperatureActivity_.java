package com.tordavan.epsmobile.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.runtime.d_2;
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

import viewinjection.ViewFinder;
import viewinjection.ViewInjectable;

/**
 * Temperature configuration screen shown in a single RecyclerView. The layout is the shared
 * activity_recycler layout.
 */
public final class ConfigurationTemperatureActivity_ extends BaseTemperatureConfigActivity
        implements ViewFinder, ViewInjectable {

    public final d_2 viewInjector = new d_2(14);

    public ConfigurationTemperatureActivity_() {
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // appPreferences, networkClient and eventBus are assigned before super.onCreate, and d_2.B
        // holds viewInjector only for that call.
        d_2 previousNonConfigurationInstances = d_2.B;
        d_2.B = viewInjector;
        appPreferences = new AppPreferences(this);
        d_2.f(this);
        networkClient = EpsApiClient.getInstance(this);
        eventBus = ActivityHelper.getEventBus(this);
        super.onCreate(savedInstanceState);
        d_2.B = previousNonConfigurationInstances;
        setContentView(R.layout.activity_recycler);
    }

    @Override
    public final void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.e(this);
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        viewInjector.e(this);
    }

    @Override
    public final void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.e(this);
    }

    @Override
    public final void injectViews(ViewFinder finder) {
        titleView = (TextView) finder.findView(R.id.toolbar_title);
        recyclerView = (RecyclerView) finder.findView(R.id.recycler_view);
        setupToolbar((Toolbar) finder.findView(R.id.toolbar), R.string.ihm_temp_detecteur);
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        // The configuration request is sent with the current session id only when the client is
        // not offline. DevicesCallback handles the response.
        EpsApiClient apiClient = networkClient;
        if (!apiClient.isOffline()) {
            apiClient.service.getTemperatureConfig(EpsRequestManager.getSessionId()).enqueue(new DevicesCallback(apiClient));
        }
        // This call is reached whether or not the request above was enqueued.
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
        super.onTempConfReceived(eventData);
    }

    /**
     * There are two onTempConfReceived overloads, told apart only by event type (TempConfEvent and
     * TempConfReceivedEvent). Each needs its own annotated override.
     */
    @Override
    @com.squareup.otto.Subscribe
    public void onTempConfReceived(TempConfReceivedEvent eventData) {
        super.onTempConfReceived(eventData);
    }

    @Override
    @com.squareup.otto.Subscribe
    public void onTempConfPosted(TempConfPostedEvent eventData) {
        super.onTempConfPosted(eventData);
    }

    @Override
    @com.squareup.otto.Subscribe
    public void onLogout(LogoutEvent event) {
        super.onLogout(event);
    }
}

package com.tordavan.epsmobile.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.runtime.d_2;
import androidx.recyclerview.widget.RecyclerView;

import com.tordavan.epsmobile.network.EpsApiClient;
import com.tordavan.protection24.R;

import java.util.HashMap;

import events.CamerasReceivedEvent;
import events.CerfaStatusReceivedEvent;
import events.ErrorEvent;
import events.LogoutEvent;
import events.NetworkErrorEvent;
import events.PrivateModeReceivedEvent;
import events.StatesChangedEvent;
import events.StatesUpdatedEvent;

import activitybase.VideoActivity;
import activitybase.VerticalLinearLayoutManager;

import helpers.ActivityHelper;

import app.ui.AppPreferences;

import viewinjection.ViewFinder;
import viewinjection.ViewInjectable;

/**
 * Video configuration screen listing cameras. This class adds view lookup and event-bus handlers
 * over VideoActivity.
 */
public final class ConfigurationVideoActivity_ extends VideoActivity
        implements ViewFinder, ViewInjectable {

    public final d_2 viewInjector = new d_2(14);

    public ConfigurationVideoActivity_() {
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The prior d_2.B is restored after super.onCreate. cameraStore is an AppPreferences and,
        // like the client and bus, is assigned before that call.
        d_2 previousNonConfigurationInstances = d_2.B;
        d_2.B = viewInjector;
        cameraStore = new AppPreferences(this);
        d_2.f(this);
        networkClient = EpsApiClient.getInstance(this);
        eventBus = ActivityHelper.getEventBus(this);
        super.onCreate(savedInstanceState);
        d_2.B = previousNonConfigurationInstances;
        setContentView(R.layout.activity_conf_video);
    }

    /**
     * Each overload runs viewInjector.e(this) only after super has set the content.
     */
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
        SwitchCompat audioConfigSwitch = (SwitchCompat) finder.findView(R.id.config_audio_switch);
        toolbar = (Toolbar) finder.findView(R.id.toolbar);
        TextView audioConfigTextView = (TextView) finder.findView(R.id.config_audio_recording_status);
        cameraList = (RecyclerView) finder.findView(R.id.recycler_view);
        // The toolbar receives -1 instead of a string resource id.
        setupToolbar(toolbar, -1);
        cameraList.setLayoutManager(new VerticalLinearLayoutManager());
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
    public void onPrivateModeReceived(PrivateModeReceivedEvent privateModeReceivedEvent) {
        super.onPrivateModeReceived(privateModeReceivedEvent);
    }

    @Override
    @com.squareup.otto.Subscribe
    public void onCamerasReceived(CamerasReceivedEvent camerasReceivedEvent) {
        super.onCamerasReceived(camerasReceivedEvent);
    }

    /**
     * There are two onStatesUpdated overloads, told apart by event type (StatesUpdatedEvent and
     * StatesChangedEvent). Removing either one drops handling for that type here.
     */
    @Override
    @com.squareup.otto.Subscribe
    public void onStatesUpdated(StatesUpdatedEvent receivedEvent) {
        super.onStatesUpdated(receivedEvent);
    }

    @Override
    @com.squareup.otto.Subscribe
    public void onCerfaStatusReceived(CerfaStatusReceivedEvent cerfaStatusReceivedEvent) {
        super.onCerfaStatusReceived(cerfaStatusReceivedEvent);
    }

    @Override
    @com.squareup.otto.Subscribe
    public void onStatesUpdated(StatesChangedEvent receivedEvent) {
        super.onStatesUpdated(receivedEvent);
    }

    @Override
    @com.squareup.otto.Subscribe
    public void onLogout(LogoutEvent event) {
        super.onLogout(event);
    }

}

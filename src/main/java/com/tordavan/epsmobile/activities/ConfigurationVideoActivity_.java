/*
 * Sets up the video configuration screen by binding the title, toolbar and camera list and giving
 * the list a VerticalLinearLayoutManager. onCreate installs this class's notifier, sets the camera
 * preferences store, API client and event bus, runs the base onCreate and inflates the layout,
 * whose setContentView fires onViewChanged. Camera lists, private mode, cerfa status, state and
 * sound state updates arrive as bus events. Each override here only carries @Subscribe and
 * forwards to VideoActivity.
 */
package com.tordavan.epsmobile.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import org.androidannotations.api.view.OnViewChangedNotifier;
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
import events.SoundStateUpdatedEvent;
import events.StatesUpdatedEvent;

import activitybase.VideoActivity;
import activitybase.VerticalLinearLayoutManager;

import helpers.ActivityHelper;

import app.ui.AppPreferences;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class ConfigurationVideoActivity_ extends VideoActivity
        implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public ConfigurationVideoActivity_() {
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the current notifier; putting viewInjector in place first makes
        // the registration below attach this activity to it.
        OnViewChangedNotifier previousNonConfigurationInstances = OnViewChangedNotifier.replaceNotifier(viewInjector);
        cameraStore = new AppPreferences(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        networkClient = EpsApiClient.getInstance(this);
        eventBus = ActivityHelper.getEventBus(this);
        // The store, client and bus fields are assigned before the base onCreate, so they are set
        // while it runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNonConfigurationInstances);
        // Inflation calls notifyViewChanged and so onViewChanged, where the views are bound.
        setContentView(R.layout.activity_conf_video);
    }

    @Override
    public final void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the view is attached lets onViewChanged find the new layout's views.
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
        SwitchCompat audioConfigSwitch = (SwitchCompat) finder.internalFindViewById(R.id.config_audio_switch);
        toolbar = (Toolbar) finder.internalFindViewById(R.id.toolbar);
        TextView audioConfigTextView = (TextView) finder.internalFindViewById(R.id.config_audio_recording_status);
        // The layout must contain recycler_view, since cameraList is used right after this lookup.
        cameraList = (RecyclerView) finder.internalFindViewById(R.id.recycler_view);
        setupToolbar(toolbar, -1);
        cameraList.setLayoutManager(new VerticalLinearLayoutManager());
    }

    @Override
    @com.squareup.otto.Subscribe
    public void onError(ErrorEvent aEvent) {
        // Re-declared with Otto's @Subscribe so the bus delivers the event to this class;
        // VideoActivity does the handling.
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

    @Override
    @com.squareup.otto.Subscribe
    public void onStatesUpdated(StatesUpdatedEvent receivedEvent) {
        // Two onStatesUpdated overloads exist; Otto dispatches by event class, so
        // StatesUpdatedEvent and SoundStateUpdatedEvent each reach their own base method.
        super.onStatesUpdated(receivedEvent);
    }

    @Override
    @com.squareup.otto.Subscribe
    public void onCerfaStatusReceived(CerfaStatusReceivedEvent cerfaStatusReceivedEvent) {
        super.onCerfaStatusReceived(cerfaStatusReceivedEvent);
    }

    @Override
    @com.squareup.otto.Subscribe
    public void onStatesUpdated(SoundStateUpdatedEvent receivedEvent) {
        super.onStatesUpdated(receivedEvent);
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

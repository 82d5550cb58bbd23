/*
 * Binds the shutter configuration screen's views, wires the open button and the planning section,
 * then reloads the shutters. onCreate installs this class's notifier, sets the API client and
 * event bus, runs the base onCreate and inflates the layout, which through setContentView fires
 * onViewChanged. Opening shutters goes through a confirmation dialog whose positive button hands
 * off to ShuttersOpenClickListener, while the planning section opens
 * DisableAlarmScheduleActivity_. Shutter lists, global state, open permission and edited labels
 * arrive as bus events handled by the base activity.
 */
package com.tordavan.epsmobile.activities;

import androidx.core.app.ActivityCompat;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import org.androidannotations.api.view.OnViewChangedNotifier;
import androidx.recyclerview.widget.RecyclerView;

import com.tordavan.epsmobile.network.EpsApiClient;
import com.tordavan.protection24.R;
import com.google.android.material.button.MaterialButton;

import java.util.HashMap;

import events.AllowShuttersEvent;
import events.ErrorEvent;
import events.GlobalStateEvent;
import events.LogoutEvent;
import events.NetworkErrorEvent;
import events.ShutterLabelEditedEvent;
import events.ShutterListEvent;

import activitybase.HiltShuttersConfigActivity;
import activitybase.ShuttersOpenClickListener;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import helpers.ActivityHelper;


import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class ConfigurationShuttersActivity_ extends HiltShuttersConfigActivity
        implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public ConfigurationShuttersActivity_() {
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swapping viewInjector in first makes the registration below land on it; the displaced
        // notifier is put back after the base onCreate.
        OnViewChangedNotifier previousNonConfigurationInstances = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        networkClient = EpsApiClient.getInstance(this);
        eventBus = ActivityHelper.getEventBus(this);
        // The API client and event bus are assigned before the base onCreate, so they are set
        // while it runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNonConfigurationInstances);
        // Inflation triggers notifyViewChanged and therefore onViewChanged, where all views and
        // listeners are bound.
        setContentView(R.layout.activity_conf_shutters);
    }

    @Override
    public final void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after attaching the view, so lookups see the new hierarchy.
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
        // Views absent from the layout come back null; openButton and planningSection are
        // null-checked before their listeners are attached.
        titleView = (TextView) finder.internalFindViewById(R.id.toolbar_title);
        toolbar = (Toolbar) finder.internalFindViewById(R.id.toolbar);
        contentView = finder.internalFindViewById(R.id.shutters_state_layout);
        openButton = (MaterialButton) finder.internalFindViewById(R.id.shutters_button_open);
        unavailableView = finder.internalFindViewById(R.id.conf_shutters_error_layout);
        messageText = (TextView) finder.internalFindViewById(R.id.conf_shutters_error_text_view);
        shutterCountText = (TextView) finder.internalFindViewById(R.id.shutters_state_label_text_view);
        stateText = (TextView) finder.internalFindViewById(R.id.shutters_state_text_view);
        shuttersList = (RecyclerView) finder.internalFindViewById(R.id.shutters_labels_recycler_view);
        planningSection = (ViewGroup) finder.internalFindViewById(R.id.shutters_planning_layout);
        planningEnabledView = finder.internalFindViewById(R.id.shutters_divider1);
        planningSecondaryView = finder.internalFindViewById(R.id.shutters_divider2);
        if (openButton != null) {
            openButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    // Pressing the button only shows a dialog; the open request is handed to
                    // ShuttersOpenClickListener only if the positive button is pressed.
                    MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(ConfigurationShuttersActivity_.this);
                    dialogBuilder.setTitle(R.string.ihm_toul_open_title);
                    dialogBuilder.setMessage(R.string.ihm_toul_open_desc);
                    // Cancel button that only dismisses the dialog
                    dialogBuilder.setNegativeButton(R.string.cancel, null);
                    dialogBuilder.setPositiveButton(R.string.ihm_toul_prog_auth, new ShuttersOpenClickListener(ConfigurationShuttersActivity_.this));
                    dialogBuilder.show();
                }
            });
        }
        if (planningSection != null) {
            planningSection.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    Intent intent = new Intent(ConfigurationShuttersActivity_.this, DisableAlarmScheduleActivity_.class);
                    // A negative request code makes this a plain start, so no result is delivered
                    // back to this activity.
                    ActivityCompat.startActivityForResult(ConfigurationShuttersActivity_.this, intent, -1, null);
                }

            });
        }
        // Runs after every view field above is assigned, and again each time a content view is
        // set.
        reloadShutters();
    }

    @Override
    @com.squareup.otto.Subscribe
    public void onError(ErrorEvent aEvent) {
        // Re-declared with Otto's @Subscribe so the bus delivers the event to this class; the
        // handling stays in the base activity.
        super.onError(aEvent);
    }

    @Override
    @com.squareup.otto.Subscribe
    public void onNetworkError(NetworkErrorEvent aEvent) {
        super.onNetworkError(aEvent);
    }

    @Override
    @com.squareup.otto.Subscribe
    public void onShuttersReceived(ShutterListEvent eventData) {
        // Like the other overrides, exists to carry @Subscribe and forwards to the base handler.
        super.onShuttersReceived(eventData);
    }

    @Override
    @com.squareup.otto.Subscribe
    public void onGlobalStateReceived(GlobalStateEvent globalStateEvent) {
        super.onGlobalStateReceived(globalStateEvent);
    }

    @Override
    @com.squareup.otto.Subscribe
    public void onAllowShuttersToOpenEvent(AllowShuttersEvent allowShuttersEvent) {
        super.onAllowShuttersToOpenEvent(allowShuttersEvent);
    }

    @Override
    @com.squareup.otto.Subscribe
    public void onLogout(LogoutEvent event) {
        super.onLogout(event);
    }

    @Override
    @com.squareup.otto.Subscribe
    public void onShutterLabelEdited(ShutterLabelEditedEvent event) {
        super.onShutterLabelEdited(event);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends View> T internalFindViewById(int id) {
        // Unchecked cast of findViewById: null for an unknown id, and a ClassCastException at the
        // caller on a type mismatch.
        return (T) findViewById(id);
    }
}

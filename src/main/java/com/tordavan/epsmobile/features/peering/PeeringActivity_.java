/*
 * Final peering activity that fills field and view references around its superclass. onCreate
 * assigns the network client and event bus before super.onCreate runs. Each setContentView
 * overload then notifies toolbarBinder, which calls onViewChanged to look up the toolbar title
 * view. The @Subscribe overrides only delegate to the superclass, so each handler carries its
 * annotation on this class itself.
 */
package com.tordavan.epsmobile.features.peering;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.tordavan.epsmobile.network.EpsApiClient;

import java.util.HashMap;

import com.squareup.otto.Subscribe;
import events.CheckMaxPeeringEvent;
import events.ErrorEvent;
import events.LogoutEvent;
import events.NetworkErrorEvent;
import helpers.ActivityHelper;

public final class PeeringActivity_ extends PeeringActivityInjectedBase implements HasViews, OnViewChangedListener {
    public static final int NO_FLAGS = 0;
    public final OnViewChangedNotifier toolbarBinder = new OnViewChangedNotifier();

    public PeeringActivity_() {
        // allocated but never kept
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // this activity's notifier is current while the superclass is created, then the previous one is restored
        OnViewChangedNotifier oldBinder = OnViewChangedNotifier.replaceNotifier(toolbarBinder);
        // Registers this activity with the notifier made current on the line above, so later
        // notifyViewChanged calls on toolbarBinder reach onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // These fields are assigned before super.onCreate so that code run during the superclass's
        // creation already sees the client and the bus.
        this.networkClient = EpsApiClient.getInstance(this);
        this.eventBus = ActivityHelper.getEventBus(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldBinder);

    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Notifying after the content is set lets onViewChanged find views in the new layout.
        toolbarBinder.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(int viewId) {
        super.setContentView(viewId);
        toolbarBinder.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        toolbarBinder.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // titleView becomes null if the current layout has no view with this id, because
        // findViewById returns null for a missing id.
        titleView = (TextView) finder.internalFindViewById(com.tordavan.protection24.R.id.toolbar_title);
    }

    @Override
    @Subscribe
    public void onCheckMaxPeeringReceived(CheckMaxPeeringEvent event) {
        super.onCheckMaxPeeringReceived(event);
    }

    @Override
    @Subscribe
    public void onError(ErrorEvent errorEvent) {
        super.onError(errorEvent);
    }

    @Override
    @Subscribe
    public void onLogout(LogoutEvent event) {
        super.onLogout(event);
    }

    @Override
    @Subscribe
    public void onNetworkError(NetworkErrorEvent event) {
        super.onNetworkError(event);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends View> T internalFindViewById(int id) {
        // Because of erasure, the cast to T takes effect at the caller's assignment, so a wrong
        // target type fails there with a ClassCastException.
        return (T) findViewById(id);
    }
}

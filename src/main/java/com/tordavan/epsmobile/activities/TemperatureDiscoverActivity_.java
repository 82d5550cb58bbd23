/*
 * Sets up the temperature discovery screen on top of BlankScreenActivity. onCreate assigns the API
 * client and event bus, runs the base onCreate, then inflates activity_temperature_discover. Each
 * setContentView overload notifies injector, which calls onViewChanged to find the title view and
 * toolbar and pass the toolbar to setupToolbar with the activation title string. Error,
 * network-error and logout bus events are forwarded unchanged to the base class.
 */
package com.tordavan.epsmobile.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.tordavan.epsmobile.network.EpsApiClient;
import com.tordavan.protection24.R;

import java.util.HashMap;

import helpers.ActivityHelper;

import events.LogoutEvent;
import events.NetworkErrorEvent;

import activitybase.BlankScreenActivity;

import com.squareup.otto.Subscribe;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

import events.ErrorEvent;

public final class TemperatureDiscoverActivity_ extends BlankScreenActivity implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    public static final int DEFAULT_INDEX = 0;

    public TemperatureDiscoverActivity_() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The register call below goes into injector because it is the current notifier at that
        // moment; the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before super.onCreate so the base onCreate already has them.
        this.networkClient = EpsApiClient.getInstance(this);
        this.eventBus = ActivityHelper.getEventBus(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousContext);
        // Inflating through this overload notifies injector, which triggers onViewChanged.
        setContentView(R.layout.activity_temperature_discover);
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
    public void onViewChanged(HasViews viewFinder) {
        this.titleView = (TextView) viewFinder.internalFindViewById(R.id.toolbar_title);
        // The toolbar is kept only as a local and handed to setupToolbar; no initViews call
        // follows on this screen.
        Toolbar toolbar = (Toolbar) viewFinder.internalFindViewById(R.id.toolbar);
        this.setupToolbar(toolbar, R.string.ihm_souscription_temperature_activer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view whose class differs from the type it is assigned to fails with a
        // ClassCastException at the call site.
        return (T) findViewById(id);
    }
}

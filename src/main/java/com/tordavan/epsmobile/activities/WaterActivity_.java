/*
 * Sets up the water consumption list screen over HiltWaterActivity. onCreate assigns the API
 * client and event bus, runs the base onCreate and inflates activity_recycler. That inflation
 * notifies injector, which calls onViewChanged to bind the title view, recycler view and toolbar
 * and then call initViews. Consumption, error, network-error and logout events arrive through the
 * @Subscribe methods and are passed straight to the base class.
 */
package com.tordavan.epsmobile.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import org.androidannotations.api.view.OnViewChangedNotifier;
import androidx.recyclerview.widget.RecyclerView;

import com.tordavan.epsmobile.network.EpsApiClient;
import com.tordavan.protection24.R;

import java.util.HashMap;

import helpers.ActivityHelper;

import events.ConsumptionEvent;
import events.ErrorEvent;
import events.LogoutEvent;
import events.NetworkErrorEvent;

import activitybase.HiltWaterActivity;

import com.squareup.otto.Subscribe;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class WaterActivity_ extends HiltWaterActivity implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    public static final int DEFAULT_INDEX = 0;

    public WaterActivity_() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // While injector is current, the register call below adds this activity to it; the
        // previous notifier is restored after the base onCreate.
        OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate so the base onCreate already sees them.
        this.networkClient = EpsApiClient.getInstance(this);
        this.eventBus = ActivityHelper.getEventBus(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousContext);
        // Inflating notifies injector through the overload below, so onViewChanged runs right
        // after the layout is set.
        setContentView(R.layout.activity_recycler);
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
    @Subscribe
    public void onConsumptionReceived(final ConsumptionEvent event) {
        // Adds nothing; the base class handles the consumption data.
        super.onConsumptionReceived(event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.titleView = (TextView) finder.internalFindViewById(R.id.toolbar_title);
        this.recyclerView = (RecyclerView) finder.internalFindViewById(R.id.recycler_view);
        this.toolbar = (Toolbar) finder.internalFindViewById(R.id.toolbar);

        // Called only after all three view fields are assigned.
        initViews();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a mismatch between the view found and the assigned type fails with a
        // ClassCastException in onViewChanged.
        return (T) findViewById(id);
    }
}

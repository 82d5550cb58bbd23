package com.tordavan.epsmobile.features.peering;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.runtime.d_2;

import com.tordavan.epsmobile.network.EpsApiClient;

import java.util.HashMap;

import com.squareup.otto.Subscribe;
import events.CheckMaxPeeringEvent;
import events.ErrorEvent;
import events.LogoutEvent;
import events.NetworkErrorEvent;
import helpers.ActivityHelper;
import views.ViewFinder;
import views.ViewInjectable;

/**
 * Activity that sets the API client, the helper and the title view, and binds the toolbar again
 * after every setContentView.
 */
public final class PeeringActivity_ extends PeeringActivityInjectedBase implements ViewFinder, ViewInjectable {
    public static final int NO_FLAGS = 0;
    public final d_2 toolbarBinder = new d_2(14);

    public PeeringActivity_() {
        // allocated but never kept
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // this activity's notifier is current while the superclass is created, then the previous one is restored
        d_2 oldBinder = d_2.B;
        d_2.B = toolbarBinder;
        d_2.f(this);
        // These are assigned before super.onCreate, so they are already set while the superclass
        // creates itself.
        this.networkClient = EpsApiClient.getInstance(this);
        this.eventBus = ActivityHelper.getEventBus(this);
        super.onCreate(savedInstanceState);
        d_2.B = oldBinder;

    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // All three overloads make this call after super, so any way of setting content leads to
        // it.
        toolbarBinder.e(this);
    }

    @Override
    public final void setContentView(int viewId) {
        super.setContentView(viewId);
        toolbarBinder.e(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        toolbarBinder.e(this);
    }

    @Override
    public final void injectViews(ViewFinder finder) {
        // Only the title view is looked up, and the cast requires that id to be a TextView.
        titleView = (TextView) finder.findViewById(com.tordavan.protection24.R.id.toolbar_title);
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
}

/*
 * Concrete startup activity that prepares its fields before the superclass's onCreate runs. It
 * sets the network client, the event bus and the logout flag from the intent extras. Each
 * setContentView overload then notifies the registered listener, which looks up the toolbar title
 * view. setIntent re-reads the logout flag from the new intent. The error, network-error and
 * logout handlers are re-declared with Otto's @Subscribe and only forward to the superclass.
 */
package com.tordavan.epsmobile.features.startup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordavan.epsmobile.network.EpsApiClient;

import java.util.HashMap;

import com.squareup.otto.Subscribe;
import events.ErrorEvent;
import events.LogoutEvent;
import events.NetworkErrorEvent;
import helpers.ActivityHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StartupActivity_ extends StartupActivityBase implements HasViews, OnViewChangedListener {
  public static final int DEFAULT_FLAGS;

  /**
   * Per-activity notifier; it holds the listener registered in onCreate and fires after each
   * setContentView.
   */
  public final OnViewChangedNotifier componentContext = new OnViewChangedNotifier();

  static {
    DEFAULT_FLAGS = 0;
  }

  public StartupActivity_() {
    new HashMap<>();
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    // Runs after a content view is set; toolbarTitle becomes null if the layout has no view with
    // that id.
    toolbarTitle = (TextView) hasViews.internalFindViewById(com.tordavan.protection24.R.id.toolbar_title);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked, so asking for the wrong view type fails with ClassCastException where
    // the caller uses the result, not here.
    return (T) findViewById(id);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Install this activity's notifier while the superclass is created, then restore the previous one
    OnViewChangedNotifier previousComponentContext = OnViewChangedNotifier.replaceNotifier(componentContext);
    // Registers on the notifier just installed, so this call must come after replaceNotifier.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Assigned before super.onCreate, so the superclass's creation code already sees the client
    // and the bus.
    this.networkClient = EpsApiClient.getInstance(this);
    this.eventBus = ActivityHelper.getEventBus(this);
    Bundle bundle = getIntent().getExtras();
    // The flag is overwritten only when the extra is present; otherwise it keeps its previous
    // value.
    if (bundle != null && bundle.containsKey("LOGOUT_FROM_USER_EXTRA")) {
    	this.logoutFromUser = bundle.getBoolean("LOGOUT_FROM_USER_EXTRA");
    }
    super.onCreate(savedInstanceState);
    // Puts back the notifier that was current before, so later registrations do not land on this
    // activity's notifier.
    OnViewChangedNotifier.replaceNotifier(previousComponentContext);
  }

  @Override
  public final void setContentView(int resId) {
    super.setContentView(resId);
    // Notifying after the view is in place lets the lookup in onViewChanged find views in the new
    // layout.
    componentContext.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    componentContext.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    componentContext.notifyViewChanged(this);
  }

  @Override
  public final void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // getIntent() now returns newIntent; as in onCreate, a missing extra leaves the flag
    // unchanged.
    Bundle bundle = getIntent().getExtras();
    if (bundle != null && bundle.containsKey("LOGOUT_FROM_USER_EXTRA")) {
    	this.logoutFromUser = bundle.getBoolean("LOGOUT_FROM_USER_EXTRA");
    }
  }

  @Override
  @Subscribe
  public void onError(ErrorEvent errorEvent) {
    super.onError(errorEvent);
  }

  @Override
  @Subscribe
  public void onNetworkError(NetworkErrorEvent networkErrorEvent) {
    super.onNetworkError(networkErrorEvent);
  }

  @Override
  @Subscribe
  public void onLogout(LogoutEvent logoutEvent) {
    super.onLogout(logoutEvent);
  }
}

/*
 * Recycler-list screen built on TemperatureFollowupLastFragment that adds view binding and Otto
 * subscriptions. onCreate makes this activity's notifier current, sets the network client and
 * event bus before the superclass setup, then loads the recycler layout. That load notifies
 * onViewChanged, which binds the title, list and toolbar and calls initViews(). Temperature,
 * favourite, logout and error events reach the superclass through the subscribed overrides.
 */
package com.tordavan.epsmobile.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.view.OnViewChangedNotifier;

import com.tordavan.epsmobile.network.EpsApiClient;

import java.util.HashMap;

import activitybase.TemperatureFollowupLastFragment;

import helpers.ActivityHelper;

import events.LogoutEvent;
import events.NetworkErrorEvent;
import events.ErrorEvent;
import events.TempConfEvent;
import events.TempFavPostedEvent;

import com.squareup.otto.Subscribe;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class TemperatureActivity_
    extends TemperatureFollowupLastFragment
    implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  private final HashMap<Class<?>, Object> _aggregatedChildFragmentInjectors = new HashMap<Class<?>, Object>();

  public static final int initialCode;

  static {
    initialCode = 0;
  }

  /**
   * Runs each time a content view is set. All three fields are assigned before initViews() so it
   * can use them, and any id missing from the layout leaves its field null.
   */
  @Override
  public final void onViewChanged(HasViews finder) {
    titleView = (TextView) finder.internalFindViewById(com.tordavan.protection24.R.id.toolbar_title);
    recyclerView = (androidx.recyclerview.widget.RecyclerView) finder.internalFindViewById(com.tordavan.protection24.R.id.recycler_view);
    toolbar = (androidx.appcompat.widget.Toolbar) finder.internalFindViewById(com.tordavan.protection24.R.id.toolbar);
    initViews();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Route view-change notifications to this activity while the superclass initializes
    OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
    // Registered on viewInjector while it is current, so setContentView's notification reaches
    // onViewChanged.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Assigned before super.onCreate, so superclass code run during it finds both set.
    networkClient = EpsApiClient.getInstance(this);
    eventBus = ActivityHelper.getEventBus(this);
    super.onCreate(savedInstanceState);
    // Restores the prior notifier; this activity stays registered on its own viewInjector only.
    OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    // Loading the layout here runs onViewChanged, and with it initViews(), after superclass setup.
    setContentView(com.tordavan.protection24.R.layout.activity_recycler);
  }

  @Override
  public final void setContentView(int layoutResID) {
    // The notification follows super.setContentView so the lookups search the new layout; the
    // other overloads keep this order.
    super.setContentView(layoutResID);
    viewInjector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewInjector.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewInjector.notifyViewChanged(this);
  }

  @Subscribe
  @Override
  public void onLogout(LogoutEvent event1) {
    // Each handler exists only to carry @Subscribe and delegates unchanged to the superclass.
    super.onLogout(event1);
  }

  @Subscribe
  @Override
  public void onNetworkError(NetworkErrorEvent event1) {
    super.onNetworkError(event1);
  }

  @Subscribe
  @Override
  public void onError(ErrorEvent event1) {
    super.onError(event1);
  }

  @Subscribe
  @Override
  public void onTempFavPosted(final TempFavPostedEvent event1) {
    super.onTempFavPosted(event1);
  }

  @Subscribe
  @Override
  public void onTemperaturesReceived(TempConfEvent event1) {
    super.onTemperaturesReceived(event1);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final <T extends View> T internalFindViewById(int id) {
    // Unchecked cast typed by the caller; a wrong view class throws ClassCastException there, and
    // an unknown id yields null.
    return (T) findViewById(id);
  }
}

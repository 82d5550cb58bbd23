/*
 * Screen that shows a message in place of an unavailable module, using two labels taken from the
 * launching intent. readExtras copies them into title and subtitle before super.onCreate and again
 * on every setIntent call. onViewChanged then puts subtitle in the toolbar and title in the body
 * text view.
 */
package com.tordavan.epsmobile.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.view.OnViewChangedNotifier;

import com.tordavan.epsmobile.network.EpsApiClient;

import java.util.HashMap;

import activitybase.ToolbarBase;

import events.ErrorEvent;
import events.LogoutEvent;
import events.NetworkErrorEvent;

import com.squareup.otto.Subscribe;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

import helpers.ActivityHelper;

public final class GenericUnavailableModuleActivity_
    extends ToolbarBase
    implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  private final HashMap<Class<?>, Object> _aggregatedChildFragmentInjectors = new HashMap<Class<?>, Object>();

  public static final int initialCode;

  static {
    initialCode = 0;
  }

  /**
   * Each field changes only when its key is present, so missing extras keep the earlier value.
   * EXTRA_UNAVAILABLE_LABEL feeds title, shown in the body, and EXTRA_UNAVAILABLE_TITLE_LABEL
   * feeds subtitle, shown in the toolbar.
   */
  public final void readExtras() {
    Intent intent = getIntent();
    Bundle extras_ = intent.getExtras();
    if (extras_ != null) {
      if (extras_.containsKey("EXTRA_UNAVAILABLE_LABEL")) {
        title = extras_.getString("EXTRA_UNAVAILABLE_LABEL");
      }
      if (extras_.containsKey("EXTRA_UNAVAILABLE_TITLE_LABEL")) {
        subtitle = extras_.getString("EXTRA_UNAVAILABLE_TITLE_LABEL");
      }
    }
  }

  @Override
  public final void onViewChanged(HasViews finder) {
    titleView = (TextView) finder.internalFindViewById(com.tordavan.protection24.R.id.toolbar_title);
    toolbar = (androidx.appcompat.widget.Toolbar) finder.internalFindViewById(com.tordavan.protection24.R.id.toolbar);
    titleView2 = (TextView) finder.internalFindViewById(com.tordavan.protection24.R.id.unavailable_text_view);
    setupToolbar(toolbar, -1);
    // The subtitle goes to the custom toolbar title view when the layout has one. Otherwise it
    // goes to the action bar title, and it is dropped if there is no action bar either.
    if (this.titleView != null) {
      this.titleView.setText(subtitle);
    } else {
      if (getSupportActionBar() != null) {
        getSupportActionBar().setTitle(subtitle);
      }
    }
    titleView2.setText(title);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Route view-change notifications to this activity while the superclass initializes
    OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    networkClient = EpsApiClient.getInstance(this);
    eventBus = ActivityHelper.getEventBus(this);
    // Read before super.onCreate, so both labels are set by the time the layout load below calls
    // onViewChanged.
    readExtras();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    setContentView(com.tordavan.protection24.R.layout.activity_generic_unavailable_module);
  }

  @Override
  public final void setContentView(int layoutResID) {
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

  @Override
  public final void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Runs after super.setIntent, so getIntent() already returns newIntent. The views are not
    // refreshed here, so new labels appear only on the next onViewChanged.
    readExtras();
  }

  @Subscribe
  @Override
  public void onLogout(LogoutEvent event1) {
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

  @Override
  @SuppressWarnings("unchecked")
  public final <T extends View> T internalFindViewById(int id) {
    // The cast type comes from the caller's assignment; an id not in the layout returns null.
    return (T) findViewById(id);
  }
}

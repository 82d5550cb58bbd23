/*
 * Host screen that shows one fragment, chosen by a class passed in the launching intent. onCreate
 * and setIntent read that class into pageClass. When the layout is set, onViewChanged binds the
 * toolbar and tabs, hides the tabs, picks a title and a fragment for the class and swaps the
 * fragment into the container. Logout and error events reach the superclass through the subscribed
 * overrides.
 */
package com.tordavan.epsmobile.activities;

import androidx.fragment.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.view.OnViewChangedNotifier;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tordavan.epsmobile.features.common.views.LegalsInfoFragment;
import com.tordavan.epsmobile.features.messages.views.list.MessageListFragment;
import com.tordavan.epsmobile.network.EpsApiClient;
import com.google.android.material.tabs.TabLayout;

import app.devicestest.BasePagerFragment;
import app.devicestest.EventsFragment;
import app.devicestest.JournalSdCardFragment;
import app.devicestest.PagerFragment;
import app.devicestest.RecordsFragment;
import app.devicestest.TimelineFragment;

import java.util.HashMap;

import activitybase.BaseSimpleFragmentActivity;

import helpers.ActivityHelper;

import events.ErrorEvent;
import events.LogoutEvent;
import events.NetworkErrorEvent;

import com.squareup.otto.Subscribe;


import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class SimpleFragmentActivity_
    extends BaseSimpleFragmentActivity
    implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  private final HashMap<Class<?>, Object> _aggregatedChildFragmentInjectors = new HashMap<Class<?>, Object>();

  public static final int initialCode;

  static {
    initialCode = 0;
  }

  /**
   * Runs every time a content view is set, and each run places a new fragment instance in the
   * container. This replaces whatever was there, including a fragment restored by the fragment
   * manager during super.onCreate after recreation.
   */
  @Override
  public final void onViewChanged(HasViews finder) {
    titleView = (TextView) finder.internalFindViewById(com.tordavan.protection24.R.id.toolbar_title);
    toolbar = (androidx.appcompat.widget.Toolbar) finder.internalFindViewById(com.tordavan.protection24.R.id.toolbar);
    tabLayout = (TabLayout) finder.internalFindViewById(com.tordavan.protection24.R.id.tabs);
    setupToolbar(toolbar, -1);
    Fragment fragment = null;
    // Tabs are hidden for every page class; no branch below shows them again.
    tabLayout.setVisibility(View.GONE);
    // pageClass is compared by identity against five classes, and the class created is not always
    // the one matched. For example, BasePagerFragment yields a PagerFragment, TimelineFragment
    // yields an EventsFragment and JournalSdCardFragment yields a RecordsFragment.
    if (this.pageClass == LegalsInfoFragment.class) {
      setTitle(com.tordavan.protection24.R.string.login_bottomlink_legal_info);
      fragment = new LegalsInfoFragment();
    } else {
      if (this.pageClass == BasePagerFragment.class) {
        setTitle(com.tordavan.protection24.R.string.ihm_equipements_titre);
        Bundle args = new Bundle();
        fragment = new PagerFragment();
        fragment.setArguments(args);
        fragment.setArguments(getIntent().getExtras());
      } else {
        if (this.pageClass == MessageListFragment.class) {
          setTitle(com.tordavan.protection24.R.string.ihm_message_titre);
          fragment = new MessageListFragment();
          fragment.setArguments(getIntent().getExtras());
        } else {
          if (this.pageClass == TimelineFragment.class) {
            setTitle(com.tordavan.protection24.R.string.ihm_events);
            Bundle args = new Bundle();
            fragment = new EventsFragment();
            fragment.setArguments(args);
            fragment.setArguments(getIntent().getExtras());
          } else {
            if (this.pageClass == JournalSdCardFragment.class) {
              setTitle(com.tordavan.protection24.R.string.ihm_recordings_sd);
              RecordsFragment.RecordsFragmentBuilder builder = new RecordsFragment.RecordsFragmentBuilder();
              fragment = new RecordsFragment();
              fragment.setArguments(builder.args());
              fragment.setArguments(getIntent().getExtras());
            }
          }
        }
      }
    }
    // A null or unmatched pageClass leaves fragment null, so nothing is committed and the
    // container keeps its current content.
    if (fragment != null) {
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      // replace removes any fragment already in fragment_container before adding this one. commit
      // schedules the transaction rather than running it at once.
      fragmentTransaction.replace(com.tordavan.protection24.R.id.fragment_container, fragment, null);
      fragmentTransaction.commit();
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Route view-change notifications to this activity while the superclass initializes
    OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    networkClient = EpsApiClient.getInstance(this);
    eventBus = ActivityHelper.getEventBus(this);
    {
      // Read before super.onCreate, so pageClass is set when the layout load below triggers
      // onViewChanged. Without the key, pageClass keeps its current value.
      Bundle extras_ = getIntent().getExtras();
      if (extras_!= null) {
        if (extras_.containsKey("EXTRA_FRAGMENT_CLASS")) {
          // Unchecked cast: a serializable stored under this key that is not a Class fails here
          // with ClassCastException.
          pageClass = ((Class<? extends Fragment>) extras_.getSerializable("EXTRA_FRAGMENT_CLASS"));
        }
      }
    }
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    setContentView(com.tordavan.protection24.R.layout.activity_simple_fragment);
  }

  @Override
  public final void setContentView(int layoutResID) {
    // onViewChanged is notified only after the new layout is installed, so its lookups find the
    // new views.
    super.setContentView(layoutResID);
    viewInjector.notifyViewChanged(this);
  }

  @Override
  public final void setIntent(final Intent newIntent) {
    // getIntent() now returns newIntent. Only pageClass changes, and the fragment on screen stays
    // until onViewChanged runs again.
    super.setIntent(newIntent);
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("EXTRA_FRAGMENT_CLASS")) {
        pageClass = ((Class<? extends Fragment>) extras_.getSerializable("EXTRA_FRAGMENT_CLASS"));
      }
    }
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

  /**
   * These three subscribed handlers only forward the event unchanged to
   * BaseSimpleFragmentActivity.
   */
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
    // Returns null for an id not in the layout; a view of the wrong class fails at the caller's
    // assignment.
    return (T) findViewById(id);
  }
}

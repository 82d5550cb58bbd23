/*
 * Alarm-schedule settings screen built on ScheduleSettingsFragment, wired in the same way as the
 * disable variant but using setProgramTexts() and saveSchedule(). onCreate swaps in this
 * activity's notifier, registers on it, sets the network client and event bus, runs the superclass
 * setup and loads the layout. The layout notification then binds views, attaches the edit, cancel
 * and validate handlers and requests the schedule list unless the session has expired. Bus events
 * are forwarded to the superclass by the subscribed overrides.
 */
package com.tordavan.epsmobile.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.view.OnViewChangedNotifier;

import com.tordavan.epsmobile.network.AlarmSchedulesCallback;
import com.tordavan.epsmobile.network.EpsApiClient;
import com.tordavan.epsmobile.network.EpsRequestManager;
import com.google.android.material.button.MaterialButton;

import java.util.HashMap;

import activitybase.ScheduleSettingsFragment;
import app.views.ScheduleWeekView;

import helpers.ActivityHelper;

import events.AlarmSchedulesReceivedEvent;
import events.AlarmSchedulesUpdatedEvent;
import events.ErrorEvent;
import events.LogoutEvent;
import events.NetworkErrorEvent;

import com.squareup.otto.Subscribe;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class EnableAlarmScheduleActivity_
    extends ScheduleSettingsFragment
    implements HasViews, OnViewChangedListener {
  /**
   * Notifier owned by this activity. onViewChanged runs only when this notifier is told the views
   * changed.
   */
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  private final HashMap<Class<?>, Object> _aggregatedChildFragmentInjectors = new HashMap<Class<?>, Object>();

  public static final int initialCode;

  static {
    initialCode = 0;
  }

  /**
   * Receives this activity as finder after each content view is set. Fields whose ids are missing
   * end up null, so the button blocks below skip null views.
   */
  @Override
  public final void onViewChanged(HasViews finder) {
    titleView = (TextView) finder.internalFindViewById(com.tordavan.protection24.R.id.toolbar_title);
    toolbar = (androidx.appcompat.widget.Toolbar) finder.internalFindViewById(com.tordavan.protection24.R.id.toolbar);
    openHourTitleView = (TextView) finder.internalFindViewById(com.tordavan.protection24.R.id.schedule_sub_title_text_view);
    disableSwitch = (android.widget.Switch) finder.internalFindViewById(com.tordavan.protection24.R.id.schedule_switch);
    statusText = (TextView) finder.internalFindViewById(com.tordavan.protection24.R.id.schedule_main_state_text_view);
    editorContainer = (View) finder.internalFindViewById(com.tordavan.protection24.R.id.schedule_header_overlay);
    openHourText = (TextView) finder.internalFindViewById(com.tordavan.protection24.R.id.schedule_descr1_text_view);
    programDescText = (TextView) finder.internalFindViewById(com.tordavan.protection24.R.id.schedule_descr2_text_view);
    scheduleAdapter = (ScheduleWeekView) finder.internalFindViewById(com.tordavan.protection24.R.id.schedule_widget);
    addEventButton = (MaterialButton) finder.internalFindViewById(com.tordavan.protection24.R.id.schedule_edit_button);
    saveButton = (MaterialButton) finder.internalFindViewById(com.tordavan.protection24.R.id.schedule_cancel_button);
    continueButton = (MaterialButton) finder.internalFindViewById(com.tordavan.protection24.R.id.schedule_validate_button);
    {
      // Edit button: hands scheduleEvents to the week view, sets editing to true and refreshes
      // visibility. It then re-enables clicks on the validate button.
      View view = addEventButton;
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
        	        	scheduleAdapter.setEvents(scheduleEvents);
        	        	editing=true;
        	        	updateViewVisibility();
        	        	continueButton.setClickable(true);
          }
        });
      }
    }
    {
      // Attached to the schedule_cancel_button view. It ends editing, takes modified from
      // isScheduleEnabled(), applies that to the rows, rebinds the stored alarmSchedules and
      // updates visibility.
      View view = saveButton;
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
        	        	editing = false;
        	        	modified = isScheduleEnabled();
        	        	scheduleAdapter.setRowsEnabled(modified);
        	    		bindSchedules(alarmSchedules);
        	    		updateViewVisibility();
          }
        });
      }
    }
    {
      // Validate button: the dialog is shown before saveSchedule() starts the save.
      View view = continueButton;
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
        	    		showProgressDialog(null, null);
        				saveSchedule();
          }
        });
      }
    }
    // Runs after every field above is assigned. The progress dialog is shown only when the
    // request below is sent, as its reply dismisses it.
    setupToolbar(toolbar, -1);
    setProgramTexts();
    updateViewVisibility();
    if (!networkClient.isSessionExpired()) {
      networkClient.apiService.getAlarmScheduleConfList(EpsRequestManager.getSessionId()).enqueue(new AlarmSchedulesCallback(networkClient));
      showProgressDialog(null, null);
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Route view-change notifications to this activity while the superclass initializes
    OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
    // Registers on viewInjector, since it is the current notifier here; that is what links
    // setContentView to onViewChanged.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Set ahead of super.onCreate, so superclass setup can already use the client and the bus.
    networkClient = EpsApiClient.getInstance(this);
    eventBus = ActivityHelper.getEventBus(this);
    super.onCreate(savedInstanceState);
    // Puts the prior notifier back, leaving this activity registered only on its own viewInjector.
    OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    // Loading the layout here triggers onViewChanged after superclass initialization is complete.
    setContentView(com.tordavan.protection24.R.layout.activity_alarm_schedule);
  }

  @Override
  public final void setContentView(int layoutResID) {
    // Notifying after super.setContentView ensures the lookups in onViewChanged search the new
    // layout; the other overloads follow the same order.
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
  public void onAlarmSchedulesReceived(AlarmSchedulesReceivedEvent event1) {
    // Each handler exists only to carry @Subscribe and delegates unchanged to the superclass.
    super.onAlarmSchedulesReceived(event1);
  }

  @Subscribe
  @Override
  public void onAlarmSchedulesUpdated(AlarmSchedulesUpdatedEvent event1) {
    super.onAlarmSchedulesUpdated(event1);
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
    // The result type is inferred at the call site, so a mismatched view class throws
    // ClassCastException at the assignment, and an unknown id yields null.
    return (T) findViewById(id);
  }
}

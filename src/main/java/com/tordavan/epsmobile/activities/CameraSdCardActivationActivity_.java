/*
 * Runs a step-by-step SD card activation for one camera named in the intent and returns RESULT_OK
 * to its caller when the last step is confirmed. onCreate sets up the network client and event bus
 * and reads the camera id and update flag. Setting the layout binds the views, wires the action
 * button and switch, and draws the current step. Each button press moves the shared step value on,
 * sends the matching request and redraws; replies arrive as events passed to the base class.
 */
package com.tordavan.epsmobile.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.tordavan.epsmobile.network.EpsApiClient;

import java.util.HashMap;

import helpers.ActivityHelper;

import events.CheckUpdateStateEvent;
import events.ErrorEvent;
import events.FormatEvent;
import events.LogoutEvent;
import events.NetworkErrorEvent;

import activitybase.SdCardActivationFragment;

import com.squareup.otto.Subscribe;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

/**
 * Activation de la carte SD d'une caméra
 */
public final class CameraSdCardActivationActivity_ extends SdCardActivationFragment implements HasViews, OnViewChangedListener  {
  public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  {
    new HashMap();
  }

  /**
   * A missing key keeps the field's current value, so a new intent only overrides the extras it
   * carries.
   */
  public final void readIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("mCameraId")) {
        cameraId = extras_.getString("mCameraId");
      }
      if (extras_.containsKey("mHasUpdateStep")) {
        hasUpdate = extras_.getBoolean("mHasUpdateStep");
      }
    }
  }

  @Override
  public final void onViewChanged(HasViews viewFinder) {
    titleView = ((TextView) viewFinder.internalFindViewById(com.tordavan.protection24.R.id.toolbar_title ));
    toolbar = ((Toolbar) viewFinder.internalFindViewById(com.tordavan.protection24.R.id.toolbar ));
    statusContainer = viewFinder.internalFindViewById(com.tordavan.protection24.R.id.sdcard_activation_parameter_layout );
    statusText = ((TextView) viewFinder.internalFindViewById(com.tordavan.protection24.R.id.sdcard_activation_parameter_value ));
    activatedSwitch = ((SwitchCompat) viewFinder.internalFindViewById(com.tordavan.protection24.R.id.sdcard_activation_parameter_switch ));
    actionButton = ((Button) viewFinder.internalFindViewById(com.tordavan.protection24.R.id.sdcard_activation_button ));
    if (actionButton!= null) {
      actionButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          // Moves the activation flow on to its next step
          switch (step) {
            // Case -2, and step 1 with an update pending, both jump to step 5 and request the
            // camera action. For example, step 1 with hasUpdate false goes to step 2 and asks for
            // activation instead.
            case -2:
              step = 5;
              networkClient.requestCameraAction(cameraId);
              break;
            case 1:
              if (hasUpdate) {
                step = 5;
                networkClient.requestCameraAction(cameraId);
              } else {
                step = 2;
                networkClient.setCameraActivation(cameraId, true);
              }
              break;
            case 3:
              // Step 3 sends the switch position as the auto-recording choice, so the switch takes
              // effect here and not when it is toggled.
              networkClient.setAutoRecording(cameraId, activatedSwitch.isChecked());
              step = 4;
              break;
            case 4:
              // RESULT_OK is what the camera configuration screen waits for under request code 666
              // before reloading its camera list.
              setResult(RESULT_OK);
              finish();
              break;
            default:
              // Any other step value, including 0, 2 and 5, goes back to step 2 and requests
              // activation again.
              step = 2;
              networkClient.setCameraActivation(cameraId, true);
              break;
          }
          // Runs after every branch, including right after finish, to redraw for the new step.
          showCurrentStep();
        }

      }
      );
    }
    if (activatedSwitch!= null) {
      activatedSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
          // Toggling only changes the status label; nothing is sent until the button is pressed at
          // step 3.
          statusText.setText(activatedSwitch.isChecked() ? com.tordavan.protection24.R.string.activated
              : com.tordavan.protection24.R.string.not_activated);
        }

      }
      );
    }
    setupToolbar(toolbar,com.tordavan.protection24.R.string.ihm_activation_title_sd);
    // Draws the step held at creation as soon as the views are bound.
    showCurrentStep();
  }

  /**
   * Declares the Otto subscription on this class and delegates to the base handler, as the other
   * subscriber overrides do.
   */
  @Override
  @Subscribe
  public void onCheckUpdateState(CheckUpdateStateEvent event) {
    super.onCheckUpdateState(event);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // The same order as the camera configuration screen: this notifier is current while the
    // listener registers, fields and extras are set before super.onCreate, and the previous
    // notifier is then restored.
    final OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    networkClient = EpsApiClient.getInstance(this);
    eventBus = ActivityHelper.getEventBus(this);
    readIntentExtras();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    // Setting the layout runs onViewChanged, which ends by drawing the current step.
    setContentView(com.tordavan.protection24.R.layout.activity_sdcard_activation);
  }

  @Override
  @Subscribe
  public void onError(ErrorEvent errorEvent) {
    super.onError(errorEvent);
  }

  @Override
  @Subscribe
  public void onFormatOrUpdateEvent(FormatEvent formatOrUpdateEvent) {
    super.onFormatOrUpdateEvent(formatOrUpdateEvent);
  }

  @Override
  @Subscribe
  public void onLogout(LogoutEvent logoutEvent) {
    super.onLogout(logoutEvent);
  }

  @Override
  @Subscribe
  public void onNetworkError(NetworkErrorEvent networkErrorEvent) {
    super.onNetworkError(networkErrorEvent);
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewInjector.notifyViewChanged(this);
  }

  @Override
  public final void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // A new intent re-reads the camera id and the update flag.
    readIntentExtras();
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view,params);
    viewInjector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewInjector.notifyViewChanged(this);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked; a wrong target type fails at the caller's assignment.
    return (T) findViewById(id);
  }
}

/*
 * Shows and edits the settings of one camera passed in the launching intent: its label, SD card
 * recording options, live-access peering and a callback request. onCreate sets up the network
 * client, event bus and preferences and reads the extras. Setting the layout then fires
 * onViewChanged, which binds the views, attaches the listeners and fills the label fields. User
 * actions open dialogs, start other screens or send requests through the shared network client,
 * and replies come back as event-bus events that the subscriber overrides pass to the base class.
 * The SD card activation screen is started for a result, and a successful return triggers a fresh
 * camera list request.
 */
package com.tordavan.epsmobile.activities;

import androidx.core.app.ActivityCompat;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import org.androidannotations.api.view.OnViewChangedNotifier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.tordavan.epsmobile.features.peering.PeeringActivity_;
import com.tordavan.epsmobile.features.webcallback.views.WebCallBackFragment;
import com.tordavan.epsmobile.models.PrivateMode;
import com.tordavan.epsmobile.models.video.Camera;
import com.tordavan.epsmobile.models.video.CameraLabel;
import com.tordavan.epsmobile.models.video.CameraSdCard;
import com.tordavan.epsmobile.network.EpsApiClient;
import com.tordavan.epsmobile.network.EpsRequestManager;
import com.tordavan.epsmobile.network.StringResultCallback;
import com.google.android.material.button.MaterialButton;

import java.text.Normalizer;
import java.util.HashMap;

import app.ui.AppPreferences;
import app.ui.DialogHelper;


import helpers.ActivityHelper;

import events.AutoRecordingEvent;
import events.CamerasReceivedEvent;
import events.ErrorEvent;
import events.FormatEvent;
import events.LabelPostedEvent;
import events.LogoutEvent;
import events.NetworkErrorEvent;

import activitybase.AlphanumericInputFilter;
import activitybase.CameraDisableClickListener;
import activitybase.HiltCameraConfigActivity;

import com.squareup.otto.Subscribe;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

/**
 * Configuration d'une caméra
 */
public final class CameraConfigurationActivity_ extends HiltCameraConfigActivity implements HasViews, OnViewChangedListener  {
  /**
   * Per-instance notifier that this activity registers with during onCreate; it calls
   * onViewChanged each time a content view is set.
   */
  public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
  public static final int DEFAULT_FLAG = 0;

  {
    new HashMap();
  }

  /**
   * Copies the camera and the camera labels out of the intent extras. A missing key leaves the
   * current field value untouched, so a later call from setIntent only overwrites what the new
   * intent carries.
   */
  public final void readIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("EXTRA_CAMERAS_LABELS")) {
        // These labels are the ones the label editor below refuses to accept as a new label.
        privacyOptions = extras_.getStringArray("EXTRA_CAMERAS_LABELS");
      }
      if (extras_.containsKey("EXTRA_CAMERA")) {
        camera = ((Camera)extras_.getSerializable("EXTRA_CAMERA"));
      }
    }
  }

  @Override
  public final void onViewChanged(HasViews viewFinder) {
    // An id absent from the current layout leaves its field null, which is why each listener below
    // is attached only after a null check.
    this.titleView = ((TextView) viewFinder.internalFindViewById(com.tordavan.protection24.R.id.toolbar_title ));
    this.coordinatorLayout = ((CoordinatorLayout) viewFinder.internalFindViewById(com.tordavan.protection24.R.id.coordinator_layout ));
    this.toolbar = ((Toolbar) viewFinder.internalFindViewById(com.tordavan.protection24.R.id.toolbar ));
    this.labelView = viewFinder.internalFindViewById(com.tordavan.protection24.R.id.camera_label_layout );
    this.labelText = ((TextView) viewFinder.internalFindViewById(com.tordavan.protection24.R.id.camera_label_text ));
    this.labelEdit = ((EditText) viewFinder.internalFindViewById(com.tordavan.protection24.R.id.camera_label_edit_text ));
    this.labelHint = ((TextView) viewFinder.internalFindViewById(com.tordavan.protection24.R.id.camera_sub_label_text ));
    this.sdCardSection = viewFinder.internalFindViewById(com.tordavan.protection24.R.id.camera_sdcard_layout );
    this.sdCardStateText = ((TextView) viewFinder.internalFindViewById(com.tordavan.protection24.R.id.config_camera_recording_state ));
    this.formatSection = viewFinder.internalFindViewById(com.tordavan.protection24.R.id.config_camera_auto_recording_layout );
    this.autoRecordingText = ((TextView) viewFinder.internalFindViewById(com.tordavan.protection24.R.id.config_camera_auto_recording_state ));
    this.autoRecordingSwitch = ((SwitchCompat) viewFinder.internalFindViewById(com.tordavan.protection24.R.id.config_camera_auto_recording_state_switch ));
    this.sdCardDetails = viewFinder.internalFindViewById(com.tordavan.protection24.R.id.config_camera_storage_layout );
    this.storageText = ((TextView) viewFinder.internalFindViewById(com.tordavan.protection24.R.id.config_camera_storage_text ));
    this.activateButton = ((MaterialButton) viewFinder.internalFindViewById(com.tordavan.protection24.R.id.config_camera_activate_button ));
    this.retryButton = ((MaterialButton) viewFinder.internalFindViewById(com.tordavan.protection24.R.id.config_camera_format_button ));
    this.capacityText = ((TextView) viewFinder.internalFindViewById(com.tordavan.protection24.R.id.config_camera_info ));
    this.peeringButton = ((MaterialButton) viewFinder.internalFindViewById(com.tordavan.protection24.R.id.config_camera_video_acccess_button ));
    this.upgradeButton = ((MaterialButton) viewFinder.internalFindViewById(com.tordavan.protection24.R.id.config_camera_contact_technical_button ));
    View labelEditButton = viewFinder.internalFindViewById(com.tordavan.protection24.R.id.camera_label_edit_button );
    View storageTextInfo = viewFinder.internalFindViewById(com.tordavan.protection24.R.id.config_camera_storage_info );
    View autoRecordingInfo = viewFinder.internalFindViewById(com.tordavan.protection24.R.id.config_camera_auto_recording_info );
    if (labelEditButton!= null) {
      labelEditButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          // Sets the shared editing flag that the label editor is redrawn from; the done action
          // below clears it again.
          editing = true;
          refreshLabelEditor();
        }

      }
      );
    }
    if (activateButton!= null) {
      activateButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          // The activation screen gets the camera id and an update flag. For example, a card in
          // state DISABLED_OUTDATED_FIRMWARE sends true, and that screen's step 1 then requests
          // the camera action instead of the activation.
          Intent intent = new Intent(CameraConfigurationActivity_.this, CameraSdCardActivationActivity_.class);
          intent.putExtra("mCameraId", camera.getId());
          intent.putExtra("mHasUpdateStep",
              camera.getCameraSdCard().getSdCardState() == CameraSdCard.SdCardState.DISABLED_OUTDATED_FIRMWARE);
          // Request code 666 is what onActivityResult matches to reload the camera list once
          // activation ends with RESULT_OK.
          ActivityCompat.startActivityForResult(CameraConfigurationActivity_.this, intent, 666, null);
        }

      }
      );
    }
    if (retryButton!= null) {
      retryButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          // Formatting can only proceed through the confirm choice, which carries a
          // CameraDisableClickListener; the cancel choice passes no listener.
          DialogHelper.showConfirmDialog(CameraConfigurationActivity_.this,
              getString(com.tordavan.protection24.R.string.ihm_format_all_sd),
              getString(com.tordavan.protection24.R.string.ihm_format_confirm_sd), true,
              getString(com.tordavan.protection24.R.string.ihm_global_confirmer),
              new CameraDisableClickListener(CameraConfigurationActivity_.this),
              getString(com.tordavan.protection24.R.string.cancel), null);
        }

      }
      );
    }
    if (storageTextInfo!= null) {
      storageTextInfo.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          // Informational only: this OK-only dialog changes no state.
          DialogHelper.showDialog(CameraConfigurationActivity_.this,
              getString(com.tordavan.protection24.R.string.ihm_param_sd),
              getString(com.tordavan.protection24.R.string.ihm_storage_sd), true,
              getString(com.tordavan.protection24.R.string.ihm_global_ok), null);
        }

      }
      );
    }
    if (autoRecordingInfo!= null) {
      autoRecordingInfo.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          // Same OK-only dialog pattern as the storage info, here with the detection text.
          DialogHelper.showDialog(CameraConfigurationActivity_.this,
              getString(com.tordavan.protection24.R.string.ihm_param_sd),
              getString(com.tordavan.protection24.R.string.ihm_config_detect_sd), true,
              getString(com.tordavan.protection24.R.string.ihm_global_ok), null);
        }

      }
      );
    }
    if (peeringButton!= null) {
      peeringButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          // Live access peering is offered only when the card's private mode is ACCES_LIVE_ALLOW;
          // any other mode shows the private-mode explanation instead.
          if (camera.getCameraSdCard().getPrivateMode() == PrivateMode.ACCES_LIVE_ALLOW) {
            Intent intent = new Intent(CameraConfigurationActivity_.this, PeeringActivity_.class);
            // Started with request code -1; onActivityResult reacts only to 666, so this screen's
            // result is not acted on here.
            ActivityCompat.startActivityForResult(CameraConfigurationActivity_.this, intent, -1, null);
          } else {
            DialogHelper.showDialog(CameraConfigurationActivity_.this,
                getString(com.tordavan.protection24.R.string.ihm_private_mode_acces_live),
                getString(com.tordavan.protection24.R.string.ihm_libelle_mode_prive_texte), true,
                getString(com.tordavan.protection24.R.string.ihm_global_ok), null);
          }
        }

      }
      );
    }
    if (upgradeButton!= null) {
      upgradeButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          // Opens the callback dialog fragment with a fixed request code string; the tag lets the
          // fragment manager find it by name.
          WebCallBackFragment.Companion.newInstance("QU-ACB-004").show(getSupportFragmentManager(), "WebCallBackFragment");
        }

      }
      );
    }
    if (autoRecordingSwitch!= null) {
      autoRecordingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          // Comparing with the stored state means that setting the switch in code to the value the
          // camera already has sends nothing. A user toggle from true to false differs and sends
          // false, and the progress dialog covers the wait for the reply event.
          if (isChecked != camera.getCameraSdCard().isAutoRecordingEnabled()) {
            showProgressDialog(null, null);
            networkClient.setAutoRecording(camera.getId(), isChecked);
          }
        }

      }
      );
    }
    if (labelEdit!= null) {
      labelEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {


        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
          boolean handled_ = false;
          // Only the done action is consumed; other editor actions return false and get the
          // default handling.
          if (actionId == EditorInfo.IME_ACTION_DONE) {
            String label = labelEdit.getText().toString();
            // A label already used by another camera is refused
            boolean alreadyUsed = false;
            // The comparison is exact and case-sensitive on the raw text, before accents are
            // stripped. For example, "Salon" blocks "Salon" but not "salon".
            for (String cameraLabel : privacyOptions) {
              if (cameraLabel != null && cameraLabel.equals(label)) {
                alreadyUsed = true;
                break;
              }
            }
            if (alreadyUsed) {
              DialogHelper.showDialog(CameraConfigurationActivity_.this,
                  getString(com.tordavan.protection24.R.string.info),
                  getString(com.tordavan.protection24.R.string.erreur_save_label_camera), true,
                  getString(com.tordavan.protection24.R.string.ihm_global_ok), null);
            } else {
              // Empty text sends nothing; 30 matches the LengthFilter applied to the field at the
              // end of onViewChanged.
              if (!TextUtils.isEmpty(labelEdit.getText()) && labelEdit.length() <= 30) {
                View currentFocus = getCurrentFocus();
                if (currentFocus != null) {
                  ((InputMethodManager) getSystemService("input_method"))
                      .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                showProgressDialog(null, null);
                EpsApiClient client = networkClient;
                String id = camera.getId();
                // Accents are stripped before the label is sent
                String normalizedLabel = Normalizer.normalize(labelEdit.getText().toString(), Normalizer.Form.NFD)
                    .replaceAll("[^\\p{ASCII}]", "");
                // The request is enqueued only while the session is valid; StringResultCallback
                // receives the stripped label along with the client.
                if (!client.isSessionExpired()) {
                  client.apiService.setCameraLabel(new CameraLabel(EpsRequestManager.getSessionId(), id, normalizedLabel))
                      .enqueue(new StringResultCallback(client, normalizedLabel));
                }
              }
              // Edit mode ends whether or not a request went out, so an empty label also just
              // closes the editor.
              editing = false;
              refreshLabelEditor();
            }
            // The action is reported as handled in both the duplicate and the save branch.
            handled_ = true;
          }
          return handled_;
        }

      }
      );
    }
    setupToolbar(toolbar,-1);
    // Without a camera extra there is nothing to show, so the activity closes before any field is
    // filled.
    if (camera == null) {
      finish();
    } else {
      labelText.setText(camera.getLabel());
      labelEdit.setText(camera.getLabel());
      labelHint.setText(camera.getModel());
      // These filters replace any set earlier on the field: input passes AlphanumericInputFilter,
      // then is capped at 30 characters.
      final AlphanumericInputFilter inputFilter1_ = new  AlphanumericInputFilter();
      final InputFilter.LengthFilter inputFilter2_ = new  InputFilter.LengthFilter(30);
      labelEdit.setFilters(new InputFilter[]{inputFilter1_, inputFilter2_});
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful return from the activation screen (code 666) reloads the cameras; a
    // cancelled return or the peering screen's -1 code does nothing here.
    if (requestCode == 666 && resultCode == RESULT_OK) {
      showProgressDialog(null, null);
      networkClient.requestCameraList();
    }
  }

  /**
   * The subscriber overrides declare the Otto subscriptions on this class, and each delegates
   * straight to the base handler.
   */
  @Override
  @Subscribe
  public void onAutoRecordingPosted(AutoRecordingEvent autoRecordingEvent) {
    super.onAutoRecordingPosted(autoRecordingEvent);
  }

  @Override
  @Subscribe
  public void onCamerasReceived(CamerasReceivedEvent event) {
    super.onCamerasReceived(event);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Makes this activity's notifier current so the registration that follows lands on
    // viewInjector rather than on another notifier.
    final OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
    // Dependencies and extras are set before super.onCreate, so the base class already sees the
    // client, bus, preferences and camera when it runs.
    peeringRepository = new AppPreferences(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    networkClient = EpsApiClient.getInstance(this);
    eventBus = ActivityHelper.getEventBus(this);
    readIntentExtras();
    super.onCreate(savedInstanceState);
    // Restores whichever notifier was current before, keeping later registrations off this
    // activity's notifier.
    OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    // Setting the layout triggers notifyViewChanged, which runs onViewChanged to bind views and
    // listeners.
    setContentView(com.tordavan.protection24.R.layout.activity_conf_camera);
  }

  @Override
  @Subscribe
  public void onError(ErrorEvent errorEvent) {
    super.onError(errorEvent);
  }

  @Override
  @Subscribe
  public void onFormatEvent(FormatEvent formatEvent) {
    super.onFormatEvent(formatEvent);
  }

  @Override
  @Subscribe
  public void onLabelPosted(LabelPostedEvent labelPostedEvent) {
    super.onLabelPosted(labelPostedEvent);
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
    // Every setContentView overload notifies, so the views are bound again whichever way a layout
    // is set.
    viewInjector.notifyViewChanged(this);
  }

  @Override
  public final void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // A replacement intent re-reads the extras so the camera and label fields follow the newest
    // intent.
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
    // The cast is unchecked: asking for the wrong view type fails with ClassCastException at the
    // caller's assignment.
    return (T) findViewById(id);
  }
}

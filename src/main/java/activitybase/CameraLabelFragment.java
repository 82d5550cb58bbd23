/*
 * Drives a camera settings screen with an editable label and an SD-card section whose visibility,
 * texts and button states are recomputed from the current camera field. refreshLabelEditor and
 * refreshSdCardState are the two rendering passes: onResume runs both, and the event-bus handlers
 * rerun the SD pass after an auto-recording update or a fresh camera list. The editing flag is
 * shared by onBackPressed and refreshLabelEditor, so a back press first leaves edit mode. The
 * handlers dismiss the progress indicator when results arrive, and the camera field is replaced
 * when the server returns a camera with a matching id.
 */
package activitybase;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ui.AppPreferences;
import app.ui.PeeringHelper;

import com.tordavan.epsmobile.EpsApplication;
import com.tordavan.epsmobile.core.model.PeeringStatus;
import com.tordavan.epsmobile.features.login.domain.model.Feature;
import com.tordavan.epsmobile.features.login.domain.model.LoginInfo;
import com.tordavan.epsmobile.models.PrivateMode;
import com.tordavan.epsmobile.models.video.Camera;
import com.tordavan.epsmobile.models.video.CameraSdCard;
import com.tordavan.protection24.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;

import events.AutoRecordingEvent;
import events.CamerasReceivedEvent;
import events.FormatEvent;
import events.LabelPostedEvent;
import com.squareup.otto.Subscribe;

public class CameraLabelFragment extends HiltCoreFragment {

   public Toolbar toolbar;
   public EditText labelEdit;
   public TextView labelText;
   public MaterialButton retryButton;
   public MaterialButton upgradeButton;
   public MaterialButton activateButton;
   public MaterialButton peeringButton;
   public View labelView;
   public TextView labelHint;
   public TextView capacityText;
   public boolean editing = false;
   public TextView storageText;
   public TextView autoRecordingText;
   public TextView sdCardStateText;
   public View sdCardSection;
   public View formatSection;
   public View sdCardDetails;
   public SwitchCompat autoRecordingSwitch;
   public String[] privacyOptions;
   public Camera camera;
   public AppPreferences peeringRepository;
   public CoordinatorLayout coordinatorLayout;

   @Override
   public final boolean shouldRegisterEventBus() {
      // Returning true subscribes this screen to the event bus, which the @Subscribe handlers
      // below need in order to receive results.
      return true;
   }

   @Override
   public final String getAnalyticsScreenName() {
      return "CameraLabel";
   }

   /**
    * Switches between the read-only label view and the edit field according to editing; call it
    * after each change to that flag.
    */
   public final void refreshLabelEditor() {
      if(editing) {
         labelView.setVisibility(View.GONE);
         labelEdit.setVisibility(View.VISIBLE);
         // Moves the cursor after the last character, so typing appends to the existing label.
         labelEdit.setSelection(labelEdit.length());
         View focusedItem = this.getCurrentFocus();
         // The keyboard is requested only for a view that has focus; if nothing is focused, no
         // keyboard is shown.
         if(focusedItem != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(focusedItem, 0);
         }
      } else {
         labelView.setVisibility(View.VISIBLE);
         labelEdit.setVisibility(View.GONE);
      }
   }

   @Override
   public final void onBackPressed() {
      // While editing, back only leaves edit mode and the screen stays open; a second press
      // reaches the default handling.
      if(editing) {
         editing = false;
         refreshLabelEditor();
      } else {
         super.onBackPressed();
      }
   }

   /**
    * Needs a non-null camera; the section appears only when the SD feature flag is on (treated as
    * off when unknown) and the camera reports a card.
    */
   public final void refreshSdCardState() {
      // show section according to sd card availability
      final LoginInfo mLoginInfo = EpsApplication.loginInfo;
      if(EpsApplication.LoginInfoAccessor.hasFeature(Feature.ELIGIBILITE_SD_CARD, false) && camera.hasSdCard()) {
         sdCardSection.setVisibility(View.VISIBLE);
         // The too-small and outdated-firmware states both hide the details, format section and
         // activate button and show retry; only the firmware case makes retry clickable and shows
         // the upgrade button.
         if(camera.getCameraSdCard().getSdCardState() == CameraSdCard.SdCardState.DISABLED_SDCARD_TOO_SMALL) {
            sdCardStateText.setText(String.format("%s %s", getString(R.string.not_activated), getString(R.string.ihm_card_capacity_sd)));
            sdCardDetails.setVisibility(View.GONE);
            formatSection.setVisibility(View.GONE);
            activateButton.setVisibility(View.GONE);
            retryButton.setClickable(false);
            retryButton.setVisibility(View.VISIBLE);
            capacityText.setText(R.string.ihm_capacity_sd);
            upgradeButton.setVisibility(View.GONE);
         } else if(camera.getCameraSdCard().getSdCardState() == CameraSdCard.SdCardState.DISABLED_OUTDATED_FIRMWARE) {
            sdCardStateText.setText(String.format("%s %s", getString(R.string.not_activated), getString(R.string.ihm_card_upgrade_sd)));
            sdCardDetails.setVisibility(View.GONE);
            formatSection.setVisibility(View.GONE);
            activateButton.setVisibility(View.GONE);
            retryButton.setClickable(true);
            retryButton.setVisibility(View.VISIBLE);
            capacityText.setText(R.string.ihm_upgrade_sd);
            upgradeButton.setVisibility(View.VISIBLE);
         } else {
            // correctly plugged sd card
            if(camera.getCameraSdCard().isCorrecltyFormated()) {
               // sd card formated and ok
               if(camera.getCameraSdCard().getPrivateMode() == PrivateMode.ACCES_LIVE_FORBIDDEN) {
                  // In private mode the auto-recording switch is hidden and both state texts get
                  // the private-mode suffix.
                  autoRecordingSwitch.setVisibility(View.GONE);
                  sdCardStateText.setText(String.format("%s %s", getString(R.string.not_activated), getString(R.string.ihm_card_private_mode)));
                  autoRecordingText.setText(String.format("%s %s", getString(R.string.not_activated), getString(R.string.ihm_card_private_mode)));
                  activateButton.setClickable(true);
                  retryButton.setClickable(false);
               } else if(camera.getCameraSdCard().getPrivateMode() == PrivateMode.ACCES_LIVE_ALLOW &&
                     camera.getCameraSdCard().getSdCardState() == CameraSdCard.SdCardState.ENABLED) {
                  // Live access allowed together with an ENABLED card is the only case that shows
                  // the switch and makes both buttons clickable.
                  autoRecordingSwitch.setVisibility(View.VISIBLE);
                  sdCardStateText.setText(R.string.activated);
                  autoRecordingText.setText(camera.getCameraSdCard().isAutoRecordingEnabled() ? R.string.activated : R.string.not_activated);
                  activateButton.setClickable(true);
                  retryButton.setClickable(true);
               } else {
                  // ne pas afficher le switch
                  autoRecordingSwitch.setVisibility(View.GONE);
                  sdCardStateText.setText(R.string.not_activated);
                  autoRecordingText.setText(camera.getCameraSdCard().isAutoRecordingEnabled() ? R.string.activated : R.string.not_activated);
                  activateButton.setClickable(false);
                  retryButton.setClickable(false);
               }
               // For every formatted card the details, format section and activate button are
               // shown, while retry, upgrade and the capacity message are hidden.
               sdCardDetails.setVisibility(View.VISIBLE);
               formatSection.setVisibility(View.VISIBLE);
               activateButton.setVisibility(View.VISIBLE);
               capacityText.setVisibility(View.GONE);
               retryButton.setVisibility(View.GONE);
               upgradeButton.setVisibility(View.GONE);

               // The switch is reset from the model on every pass, so a toggle the server rejected
               // is reverted here (see onAutoRecordingPosted).
               autoRecordingSwitch.setChecked(camera.getCameraSdCard().isAutoRecordingEnabled());
               // intValue drops any fraction, e.g. 42.9 becomes 42.
               String employmentRate = String.valueOf(camera.getCameraSdCard().getFreeSpacePercentage().intValue());
               // The size is divided by 1000 three times, giving decimal gigabytes (10^9 bytes)
               // rather than powers of 1024; 32000000000 becomes 32.
               String sdCardSize = String.valueOf((camera.getCameraSdCard().getTotalSize() / 1000 / 1000 / 1000)) + " Go";
               String storageValue = getString(R.string.ihm_storage_param_sd);
               // The resource is used as a format string with the percentage as the first argument
               // and the size text as the second.
               storageText.setText(String.format(storageValue, employmentRate, sdCardSize));

            } else { // sd was mounted without formating it
               // A card that is present but not formatted shows retry and the not-activated
               // message instead of the details.
               sdCardStateText.setText(R.string.not_activated);
               sdCardDetails.setVisibility(View.GONE);
               formatSection.setVisibility(View.GONE);
               activateButton.setVisibility(View.GONE);
               retryButton.setVisibility(View.VISIBLE);
               capacityText.setText(R.string.ihm_not_activated_sd);
               upgradeButton.setVisibility(View.GONE);
            }
         }
         // This check runs after the card-state branches and overrides them: without AUTH peering,
         // activation, retry and the switch are disabled or hidden, and the peering button and
         // message are shown whatever the card state.
         if(PeeringHelper.getPeeringStatus(peeringRepository) != PeeringStatus.AUTH) {
            activateButton.setVisibility(View.GONE);
            activateButton.setClickable(false);
            retryButton.setClickable(false);
            autoRecordingSwitch.setVisibility(View.GONE);
            peeringButton.setVisibility(View.VISIBLE);
            capacityText.setVisibility(View.VISIBLE);
            capacityText.setText(R.string.ihm_nopeering_sd);
         } else {
            peeringButton.setVisibility(View.GONE);
         }
      } else {
         sdCardSection.setVisibility(View.GONE);
      }
   }

   @Subscribe
   public void onAutoRecordingPosted(AutoRecordingEvent ev) {
      dismissProgress();
      if(!ev.error) {
         camera.getCameraSdCard().setAutoRecordingEnabled(autoRecordingSwitch.isChecked());
      }
      refreshSdCardState();
   }

   @Subscribe
   public void onLabelPosted(LabelPostedEvent ev) {
      dismissProgress();
      if(!ev.error) {
         labelEdit.setText(ev.label);
         labelText.setText(ev.label);
      }
   }

   @Subscribe
   public void onCamerasReceived(CamerasReceivedEvent ev) {
      if(!ev.error) {
         for(Camera cam : ev.cameras) {
            if(camera.getId().equals(cam.getId())) {
               camera = cam;
               refreshSdCardState();
               break;
            }
         }
      }
      dismissProgress();
   }

   @Override
   public final void onResume() {
      super.onResume();
      refreshLabelEditor();
      refreshSdCardState();
   }

   @Subscribe
   public void onFormatEvent(FormatEvent ev) {
      // Progress below 100 without an error keeps the indicator up; completion shows a
      // confirmation snackbar, and an error only dismisses the indicator.
      if(!ev.error && ev.progress == 100) {
         dismissProgress();
         String message = getString(R.string.ihm_format_message_sd);
         Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG).show();
      } else if(ev.error) {
         dismissProgress();
      }
   }
}

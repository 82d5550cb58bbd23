/*
 * Runs a step-based SD card activation flow. The step field chooses which page the hosted
 * CameraSdCardActivationFragment shows and how the status row and action button look. Bus events
 * for format progress and update checks move the step forward or into an error step before
 * redrawing. showCurrentStep builds a new fragment on every call, so any redraw resets the page to
 * the current step and hasUpdate.
 */
package activitybase;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.tordavan.epsmobile.features.settings.ActivationStep;
import com.tordavan.epsmobile.features.settings.CameraSdCardActivationFragment;
import com.tordavan.epsmobile.network.EpsApiClient;
import com.tordavan.epsmobile.network.EpsRequestManager;
import com.tordavan.epsmobile.network.SdCardCheckUpdateCallback;
import com.tordavan.protection24.R;
import com.google.gson.JsonObject;

import events.CheckUpdateStateEvent;
import events.FormatEvent;

import kotlin.Pair;

import androidx.core.os.BundleKt;

import app.ui2.BaseActivity;

import com.squareup.otto.Subscribe;

public class SdCardActivationFragment extends BaseActivity {

    /**
     * Steps 1 to 5 are the normal pages; the error paths set -1 or -2, and any value outside 1 to
     * 5 falls to the default button case.
     */
    public int step = 1;

    public boolean hasUpdate;

    public String cameraId;

    public CameraSdCardActivationFragment activationFragment = null;

    public Toolbar toolbar;
    public View statusContainer;
    public Button actionButton;
    public SwitchCompat activatedSwitch;
    public TextView statusText;

    public final void showCurrentStep() {
        CameraSdCardActivationFragment fragment = new CameraSdCardActivationFragment();
        Pair[] arguments = new Pair[2];
        arguments[0] = new Pair<>("ARGUMENT_STEP", step);
        arguments[1] = new Pair<>("ARGUMENT_HAS_UPDATE", hasUpdate);
        fragment.setArguments(BundleKt.bundleOf(arguments));
        activationFragment = fragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace drops the previous page fragment, so activationFragment always points at the one
        // just added.
        fragmentTransaction.replace(R.id.fragment_holder, activationFragment, null);
        fragmentTransaction.commit();

        // Only step 3 shows the status row, reading the switch at that moment to choose between
        // R.string.activated and R.string.not_activated.
        if (step == 3) {
            statusContainer.setVisibility(View.VISIBLE);
            statusText.setText(activatedSwitch.isChecked() ? R.string.activated : R.string.not_activated);
        } else {
            statusContainer.setVisibility(View.GONE);
        }

        switch (step) {
            // Steps 1 and 4 set only the label and keep whatever enabled state the previous step
            // left.
            case 1: actionButton.setText(R.string.ihm_activate);
                break;
            case 2: // fallthrough
            case 5:
                // Steps 2 and 5 disable the button until a later event moves the step on.
                actionButton.setEnabled(false);
                actionButton.setText(R.string.ihm_global_suivant);
                break;
            case 3:
                actionButton.setEnabled(true);
                actionButton.setText(R.string.ihm_global_suivant);
                break;
            case 4:
                actionButton.setText(R.string.ihm_global_terminer);
                break;
            default:
                // Error steps -1 and -2 re-enable the button with the
                // R.string.ihm_appairage_relancer label.
                actionButton.setEnabled(true);
                actionButton.setText(R.string.ihm_appairage_relancer);
        }
    }

    @Subscribe
    public void onCheckUpdateState(final CheckUpdateStateEvent event) {
        // An error sends the flow to step -2; an event with neither error nor updated set is
        // ignored and the page stays as it is.
        if (event.error) {
            step = -2;
            showCurrentStep();
        } else if (event.updated) {
            // The title is rewritten only when the hosted fragment is on STEP5 and still has a
            // view.
            if (activationFragment != null && (ActivationStep) activationFragment.activationStep.getValue() == ActivationStep.STEP5 && activationFragment.getView() != null) {
                activationFragment.getBinding().title.setText(R.string.sdcard_activation_step5_title_update_done);
            }
            step = 2;
            // networkClient.setCameraActivation is called with true for cameraId before step 2 is
            // drawn.
            networkClient.setCameraActivation(cameraId, true);
            showCurrentStep();
        }
    }

    @Subscribe
    public void onFormatOrUpdateEvent(final FormatEvent event) {
        // The progress dialog is dismissed on every event, including the partial-progress ones
        // that return early.
        dismissProgress();
        if (event.error) {
            // A failure during step 5 goes to -2, at any other step to -1; both then reach
            // showCurrentStep.
            step = step == 5 ? -2 : -1;
        } else if (step == 5 && event.progress == 100){
            int progress = event.progress;
            if (activationFragment != null && activationFragment.getView() != null) {
                activationFragment.getBinding().progressBar.setProgress(progress);
            }
            EpsApiClient apiClient = networkClient;
            if (!apiClient.isSessionExpired()) {
                JsonObject body = new JsonObject();
                body.addProperty("idSession", EpsRequestManager.getSessionId());
                body.addProperty("idCamera", cameraId);
                apiClient.apiService.checkSdCardUpdate(body).enqueue(new SdCardCheckUpdateCallback(apiClient));
            }
            return;
        } else if (event.progress == 100) {
            step = 3;
        } else if (event.progress > 0) {
            int progress = event.progress;
            if (activationFragment != null && activationFragment.getView() != null) {
                activationFragment.getBinding().progressBar.setProgress(progress);
            }
            return;
        }

        showCurrentStep();
    }
}

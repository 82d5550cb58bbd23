/*
 * Camera screen that chains network requests through Otto events. Resuming requests the global
 * status and shows progress, and any state or sound update requests it again. A camera list
 * replaces the adapter on success and then always requests the private mode. The private-mode
 * answer either asks for the public-filming status or ends the chain by dismissing progress and
 * redrawing the adapter's last row, which the Cerfa status handler also does.
 */
package activitybase;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.CameraAdapter;
import app.theme.FeatureFlags;
import app.ui.AppPreferences;
import app.ui.DialogHelper;
import app.ui2.BaseActivity;

import com.tordavan.epsmobile.EpsApplication;
import com.tordavan.epsmobile.features.login.domain.model.Feature;
import com.tordavan.protection24.R;

import com.squareup.otto.Subscribe;

import events.CamerasReceivedEvent;
import events.CerfaStatusReceivedEvent;
import events.SoundStateUpdatedEvent;
import events.PrivateModeReceivedEvent;
import events.StatesUpdatedEvent;

import listeners.ConfigListener;

public class VideoActivity extends BaseActivity implements ConfigListener {
    public RecyclerView cameraList;
    public Toolbar toolbar;
    public CameraAdapter cameraAdapter;

    public AppPreferences cameraStore;

    public static final int DEFAULT_SELECTION = 0;

    @Override
    public final String getAnalyticsScreenName() {
        return "Video";
    }

    /**
     * Ouvre le dialog d'autorisation du mode pro.
     */
    public final void showProDialog() {
        // The dialog has OK and later buttons. Both listeners are built with 0 and this activity,
        // so the buttons' behaviour comes from those listener classes.
        DialogHelper.showConfirmDialog(this, getString(R.string.ihm_autorisation_pro_title),
                getString(R.string.ihm_private_mode_pro_on), false, getString(R.string.ihm_global_ok), new ConfirmClickListener(0, this),
                getString(R.string.ihm_later), new DismissClickListener(0, this));
    }

    /**
     * Both update handlers share a name; Otto dispatches by the event type, and each one triggers
     * a fresh global status request.
     */
    @Subscribe
    public void onStatesUpdated(StatesUpdatedEvent data) {
        networkClient.requestGlobalStatus();
    }

    @Subscribe
    public void onStatesUpdated(SoundStateUpdatedEvent data) {
        networkClient.requestGlobalStatus();
    }

    @Subscribe
    public void onCerfaStatusReceived(CerfaStatusReceivedEvent data) {
        dismissProgress();
        // cameraAdapter stays null until a successful camera list arrives, so an earlier status
        // event only dismisses progress.
        if (cameraAdapter != null) {
            cameraAdapter.notifyItemChanged(cameraAdapter.getItemCount() - 1);
        }
    }

    @Subscribe
    public void onCamerasReceived(CamerasReceivedEvent data) {
        if (!data.error) {
            // Each successful list builds a new adapter, replacing the previous one and its data.
            cameraAdapter = new CameraAdapter(this, data.cameras, EpsApplication.LoginInfoAccessor.hasFeature(Feature.ELIGIBILITE_SD_CARD, false));
            cameraList.setAdapter(cameraAdapter);
        }
        // The private mode is requested even when the event reports an error.
        networkClient.requestPrivateMode();
    }

    @Subscribe
    public void onPrivateModeReceived(PrivateModeReceivedEvent data) {
        // Only professional logins with live enabled request the public-filming status; a null
        // loginInfo takes the else branch.
        if (EpsApplication.loginInfo != null && EpsApplication.loginInfo.isProfessional() && FeatureFlags.isLiveEnabled()) {
            networkClient.requestPublicFilmStatus();
        } else {
            dismissProgress();
            if (cameraAdapter != null) {
                // Only the last row is redrawn, at getItemCount() - 1.
                cameraAdapter.notifyItemChanged(cameraAdapter.getItemCount() - 1);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        networkClient.requestGlobalStatus();
        // The dialog is shown right after the request; it is closed by the handlers that end the
        // request chain.
        showProgressDialog(null, null);
    }
}

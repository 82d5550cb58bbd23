/*
 * Water valve screen. It sends the valve surveillance state and reacts to bus events for a posted
 * configuration, errors, a polling timeout and a posted water price. sendValveState shows a
 * progress dialog and enqueues the request with a WaterValveStateCallback that carries the
 * requested state. The result handlers dismiss the progress dialog; on a polling timeout the
 * dialog shown there closes the screen.
 */
package activitybase;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.ui.DialogHelper;
import com.squareup.otto.Subscribe;
import com.tordavan.epsmobile.features.home.data.model.ValveStateResponse;
import com.tordavan.epsmobile.models.water.ValveSensorState;
import com.tordavan.epsmobile.models.water.WaterValveSensorStateConfRequest;
import com.tordavan.epsmobile.network.EpsRequestManager;
import com.tordavan.epsmobile.network.WaterValveStateCallback;
import com.tordavan.protection24.R;

import events.ConfPostedEvent;
import events.ErrorEvent;
import events.PollingTimedOutEvent;
import events.WaterPricePostedEvent;
import repository.HomeRepository;

public class WaterValveActivity extends BaseHomeActivity2 {

    public TextView valueLabel;
    public TextView unitLabel;
    public TextView stateText;
    public TextView statusLabel;
    public View progressView;
    public RelativeLayout chartLayout;
    public View emptyView;
    public TextView errorText;
    public ValveStateResponse valveState;
    public HomeRepository repository;
    public Toolbar toolbar;

    public SwitchCompat openSwitch;
    public SwitchCompat closeSwitch;
    public View pricePanel;
    public EditText priceInput;
    public View configView;

    @Override
    public final String getAnalyticsScreenName() {
        return "Water";
    }

    public final void sendValveState(ValveSensorState state) {
        showProgressDialog(null, null);
        // The request is made only while the session is valid.
        if (!networkClient.isSessionExpired()) {
            WaterValveSensorStateConfRequest request = new WaterValveSensorStateConfRequest(EpsRequestManager.getSessionId(), state);
            networkClient.apiService.activateWaterSurveillance(request)
                    .enqueue(new WaterValveStateCallback(networkClient, state));
        }
    }

    @Subscribe
    public void onConfPosted(ConfPostedEvent event) {
        // A failed post replaces the configuration view with progressView and puts the "water
        // configuration unavailable" message into errorText.
        if(event.error) {
            configView.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
            errorText.setText(R.string.ihm_config_eau_indisponible1);
        }
        // Dismissed whether the post succeeded or failed.
        dismissProgress();
    }

    @Override
    @Subscribe
    public void onError(ErrorEvent event) {
        // Compares the enum constant's name. This one error only blanks the state text to "-" and
        // leaves the empty view alone, and super.onError still runs for every event.
        if (event.wsError != null && "CONNAITRE_ETAT_IMPOSSIBLE".equals(event.wsError.getKey().name())) {
            stateText.setText("-");
        } else if (!event.handled) {
            emptyView.setVisibility(View.GONE);
        }
        super.onError(event);
    }

    @Subscribe
    public void onPollingTimedoutEvent(PollingTimedOutEvent event) {
        // Pressing OK closes the screen, so a polling timeout always ends it.
        DialogHelper.showDialog(this, getString(R.string.ihm_homepage_eau_gestion),
                getString(R.string.ihm_connexion_indisponible), false, getString(R.string.ihm_global_ok),
                (dialog, which) -> finish());
    }

    @Subscribe
    public void onWaterPricePosted(WaterPricePostedEvent event) {
        // A posted price only ends the progress dialog, whatever the result.
        dismissProgress();
    }
}

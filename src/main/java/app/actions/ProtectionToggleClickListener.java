/*
 * Handles the validate button in the temperature sensor header, choosing its action from the
 * security system's mode. In mode OFF it posts the activity's device list to the server and shows
 * a progress dialog. In OFF_IN_PROGRESS or ON_IN_PROGRESS it opens the change-in-progress screen.
 * In any other mode, or when no system is returned, it shows a dialog. Nothing happens without a
 * host or when the activity's device list is empty.
 */
package app.actions;

import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.contracts.TemperatureHost;
import app.ui.DialogHelper;

import activitybase.TemperatureActivity;

import com.tordavan.epsmobile.features.protection.data.ProtectionRepositoryImpl;
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem;
import com.tordavan.epsmobile.features.protection.view.ProtectionChangeInProgressFragment;
import com.tordavan.epsmobile.models.global.Device;
import com.tordavan.epsmobile.models.temperature.TemperatureConfPost;
import com.tordavan.epsmobile.network.EpsApiClient;
import com.tordavan.epsmobile.network.EpsRequestManager;
import com.tordavan.epsmobile.network.StoreListCallback;
import com.tordavan.protection24.R;

import java.util.List;

public final class ProtectionToggleClickListener implements View.OnClickListener {
    public final TemperatureSensorAdapter host;

    public ProtectionToggleClickListener(TemperatureSensorAdapter host) {
        this.host = host;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        TemperatureHost temperatureHost = this.host.listener;
        if (temperatureHost == null) {
            return;
        }
        // The host must be a TemperatureActivity, and below its presenter must be a
        // ProtectionRepositoryImpl, or the casts throw ClassCastException.
        TemperatureActivity temperatureActivity = (TemperatureActivity) temperatureHost;
        if (temperatureActivity.adapter.devices.isEmpty()) {
            return;
        }
        // A null system skips both branches below and ends at the final dialog.
        SecuritySystem securitySystem = ((ProtectionRepositoryImpl) temperatureActivity.presenter).getSecuritySystemLegacy();
        if (securitySystem != null && securitySystem.getMode() == SecuritySystem.State.OFF) {
            EpsApiClient epsApiClient = temperatureActivity.networkClient;
            // The posted list is the activity adapter's device list as it stands now, sent with
            // the session id from EpsRequestManager.
            List<Device> items = temperatureActivity.adapter.devices;
            // With an expired session no request is sent, but the progress dialog below is still
            // shown.
            if (!epsApiClient.isSessionExpired()) {
                // The request is queued, and StoreListCallback receives the client and the posted
                // items.
                epsApiClient.apiService.setTemperatureDevices(new TemperatureConfPost(EpsRequestManager.getSessionId(), items)).enqueue(new StoreListCallback(epsApiClient, items));
            }
            temperatureActivity.showProgressDialog(null, null);
            return;
        }
        if (securitySystem != null && (securitySystem.getMode() == SecuritySystem.State.OFF_IN_PROGRESS || securitySystem.getMode() == SecuritySystem.State.ON_IN_PROGRESS)) {
            // show the in-progress screen over the placeholder
            ProtectionChangeInProgressFragment protectionChangeInProgressFragment = new ProtectionChangeInProgressFragment();
            FragmentManager fragmentManager = temperatureActivity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Added rather than replaced, so the placeholder's current content stays beneath the
            // new fragment.
            transaction.add(R.id.fragment_placeholder, protectionChangeInProgressFragment, null);
            transaction.commit();
            return;
        }
        DialogHelper.showDialog(temperatureActivity, temperatureActivity.getString(R.string.ihm_temp_detecteur), temperatureActivity.getString(R.string.ihm_config_temp_protection_active), true, temperatureActivity.getString(R.string.ihm_global_ok), null);
    }
}

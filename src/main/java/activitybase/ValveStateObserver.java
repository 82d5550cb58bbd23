/*
 * androidx Observer shared by three screens, with kind selecting how target and value are cast: 0
 * refreshes the water valve screen from a ValveStateResponse, 1 refreshes a ConfigurationFragment
 * and any other kind a HomeBaseFragment from a SecuritySystem. Each branch compares the new value
 * with the copy cached on the target and acts only when it differs, storing it first, so repeated
 * equal values cause no redraw. The home branch additionally re-requests the global status when
 * null arrives while logged in.
 */
package activitybase;

import androidx.lifecycle.Observer;

import com.tordavan.epsmobile.EpsApplication;
import com.tordavan.epsmobile.features.home.data.model.ValveStateResponse;
import com.tordavan.epsmobile.features.login.domain.model.Param;
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem;
import com.tordavan.epsmobile.models.global.ServiceState;
import com.tordavan.epsmobile.models.water.ValveSensorState;

import app.devicestest.ConfigurationFragment;
import app.devicestest.HomeBaseFragment;

public final class ValveStateObserver implements Observer {
    public final Object target;
    public final int kind;

    public ValveStateObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                WaterValveActivity activity = (WaterValveActivity) this.target;
                ValveStateResponse response = (ValveStateResponse) value;
                // equals decides whether anything changed, so the response class's equality
                // defines which updates reach the screen.
                if (response != null && !response.equals(activity.valveState)) {
                    activity.valveState = response;
                    ServiceState valveState = response.getValveState();
                    // The open switch is on for both OPEN and FORCED_OPEN; any other state turns
                    // it off.
                    boolean open = valveState == ServiceState.OPEN || valveState == ServiceState.FORCED_OPEN;
                    activity.openSwitch.setChecked(open);
                    activity.statusLabel.setText(valveState.toLabel());
                    ValveSensorState sensorState = activity.valveState.getValveSensorState();
                    // closeSwitch is checked only for DISINHIBIT.
                    boolean disinhibited = sensorState == ValveSensorState.DISINHIBIT;
                    activity.closeSwitch.setChecked(disinhibited);
                    activity.valueLabel.setText(sensorState.toLabel());
                    // Average consumption is shown truncated to a whole number, e.g. 12.7 becomes
                    // "12"; a null value shows "0".
                    activity.stateText.setText(String.valueOf((int) (activity.valveState.getAverageConsumption() != null
                            ? activity.valveState.getAverageConsumption().floatValue() : 0.0F)));
                    activity.unitLabel.setText(activity.valveState.getValveMode().toLabel());
                    // The response's water price is used when present, else the PRIX_M3_EAU
                    // parameter from login info.
                    String defaultPrice = EpsApplication.LoginInfoAccessor.getParam(Param.PRIX_M3_EAU);
                    activity.priceInput.setText(activity.valveState.getWaterPrice() != null
                            ? activity.valveState.getWaterPrice() : defaultPrice);
                }
                return;
            }
            case 1: {
                ConfigurationFragment fragment = (ConfigurationFragment) this.target;
                SecuritySystem system = (SecuritySystem) value;
                // Only a non-null system that differs from the cached one triggers updateStatuses.
                if (system != null && !system.equals(fragment.securitySystem)) {
                    fragment.securitySystem = system;
                    fragment.updateStatuses();
                }
                return;
            }
            default: {
                HomeBaseFragment fragment = (HomeBaseFragment) this.target;
                SecuritySystem system = (SecuritySystem) value;
                // A new system is cached and the home content reloaded; an equal non-null system
                // does nothing.
                if (system != null && !system.equals(fragment.securitySystem)) {
                    fragment.securitySystem = system;
                    fragment.loadContent();
                    return;
                }
                // Nothing received: request the security system again
                if (system == null && EpsApplication.LoginInfoAccessor.isLoggedIn()) {
                    fragment.apiClient.requestGlobalStatus();
                }
                return;
            }
        }
    }
}

/*
 * Dialog button handler that dismisses the dialog and passes the INHIBIT sensor state to the water
 * valve screen's sendValveState; this listener shows no progress dialog itself.
 */
package activitybase;

import android.content.DialogInterface;

import com.tordavan.epsmobile.activities.ConfigurationWaterActivity_;
import com.tordavan.epsmobile.models.water.ValveSensorState;

public final class ValveInhibitListener implements DialogInterface.OnClickListener {
    public final WaterValveActivity fragment;

    public ValveInhibitListener(ConfigurationWaterActivity_ activity) {
        this.fragment = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        ValveSensorState state = ValveSensorState.INHIBIT;
        this.fragment.sendValveState(state);
    }
}

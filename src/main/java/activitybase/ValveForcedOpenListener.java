/*
 * Dialog button handler that dismisses the dialog, shows a progress dialog on the water valve
 * screen and asks its network client to set the valve to FORCED_OPEN. The screen arrives as a
 * ConfigurationWaterActivity_ and is held through its WaterValveActivity type.
 */
package activitybase;

import android.content.DialogInterface;

import com.tordavan.epsmobile.activities.ConfigurationWaterActivity_;
import com.tordavan.epsmobile.models.water.ValveAction;

import app.ui2.BaseActivity;

public final class ValveForcedOpenListener implements DialogInterface.OnClickListener {
    public final WaterValveActivity fragment;

    public ValveForcedOpenListener(ConfigurationWaterActivity_ activity) {
        this.fragment = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        ValveAction valveAction = ValveAction.FORCED_OPEN;
        BaseActivity activity = this.fragment;
        activity.showProgressDialog(null, null);
        activity.networkClient.setValveState(valveAction);
    }
}

package com.tordavan.epsmobile.features.signo.views.securityalert;

import android.content.DialogInterface;

import com.tordavan.epsmobile.features.signo.views.water.frost.SignoRuleWaterFrostEditFragment;

import reflect.PropertyReference;

/**
 * Button handler shared by the security alert and frost screens. Every kind, including negatives,
 * ends by dismissing the dialog.
 */
public final class SecurityAlertDialogKindListener implements DialogInterface.OnClickListener {
    public final int kind;

    public SecurityAlertDialogKindListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // kind 0 serves the security alert rule screen, any other the frost rule screen.
        switch (kind) {
            case 0:
                PropertyReference<Object>[] PROPERTIES = SignoRuleSecurityAlertEditFragment.delegatedProperties;
                dialog.dismiss();
                return;
            default:
                PropertyReference<Object>[] PROPERTIES1 = SignoRuleWaterFrostEditFragment.delegatedProperties;
                dialog.dismiss();
        }
    }
}

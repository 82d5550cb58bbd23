package com.tordavan.epsmobile.features.signo.views.inout;

import android.content.DialogInterface;

import com.tordavan.epsmobile.features.signo.views.water.SignoRuleWaterEditFragment;

import reflect.PropertyReference;

/**
 * Button handler shared by two rule screens. Every kind, including negatives, ends by dismissing
 * the dialog.
 */
public final class InOutDialogKindListener implements DialogInterface.OnClickListener {
    public final int kind;

    public InOutDialogKindListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // kind 0 serves the in/out rule screen, any other the water rule screen.
        switch (kind) {
            case 0:
                PropertyReference<Object>[] properties = SignoRuleInOutEditFragment.delegatedProperties;
                dialog.dismiss();
                return;
            default:
                PropertyReference<Object>[] PROPERTIES = SignoRuleWaterEditFragment.delegatedProperties;
                dialog.dismiss();
        }
    }
}

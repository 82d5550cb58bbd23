package com.tordavan.epsmobile.features.signo.views.securityalert;

import android.content.DialogInterface;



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
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
        }
    }
}

package com.tordavan.epsmobile.features.signo.views.inout;

import android.content.DialogInterface;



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
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
        }
    }
}

/*
 * Button listener for dialogs that closes the dialog it is attached to, whatever the stored kind.
 */
package com.tordavan.epsmobile.features.journal.views.fragments;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * Selects a branch of the switch in onClick; values other than 0 and 1, such as 5, fall
     * through to the final dismiss.
     */
    public final int dialogKind;

    public DismissDialogListener(int dialogKind) {
        this.dialogKind = dialogKind;
    }

    // Every dialog kind is simply dismissed.
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch(this.dialogKind) {
            case 0: {
                dialogInterface.dismiss();
                return;
            }
            case 1: {
                dialogInterface.dismiss();
                return;
            }
        }
        dialogInterface.dismiss();
    }
}

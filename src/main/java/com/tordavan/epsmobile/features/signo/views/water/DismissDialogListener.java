/*
 * Dialog button handler that dismisses the dialog it belongs to, whichever button was pressed.
 */
package com.tordavan.epsmobile.features.signo.views.water;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

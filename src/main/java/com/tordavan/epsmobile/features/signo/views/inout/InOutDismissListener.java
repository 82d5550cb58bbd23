/*
 * Closes its dialog on any button press, ignoring which button was pressed, and does nothing else.
 */
package com.tordavan.epsmobile.features.signo.views.inout;

import android.content.DialogInterface;

public final class InOutDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Dialog button handler that treats the stored callbacks as the ConfirmCallbacks variant and
 * invokes its onConfirm, ignoring dialog and which; any other variant throws ClassCastException.
 */
package com.tordavan.epsmobile.features.signo.views.inout;

import android.content.DialogInterface;

public final class InOutConfirmListener implements DialogInterface.OnClickListener {
    public final SignoRuleInOutEditViewModel.ClickCallbacks callbacks;

    public InOutConfirmListener(SignoRuleInOutEditViewModel.ClickCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((SignoRuleInOutEditViewModel.ClickCallbacks.ConfirmCallbacks) callbacks).onConfirm.invoke();
    }
}

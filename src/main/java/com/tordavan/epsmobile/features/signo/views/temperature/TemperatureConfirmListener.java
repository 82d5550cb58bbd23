/*
 * Dialog button handler that treats the stored event as ConfirmDeleteRule and runs its onConfirm
 * function; any other event type throws ClassCastException, and the dialog is not dismissed here.
 */
package com.tordavan.epsmobile.features.signo.views.temperature;

import android.content.DialogInterface;

public final class TemperatureConfirmListener implements DialogInterface.OnClickListener {
    public final SignoRuleTemperatureEditViewModel.UiEvent callbacks;

    public TemperatureConfirmListener(SignoRuleTemperatureEditViewModel.UiEvent callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((SignoRuleTemperatureEditViewModel.UiEvent.ConfirmDeleteRule) callbacks).getOnConfirm().invoke();
    }
}

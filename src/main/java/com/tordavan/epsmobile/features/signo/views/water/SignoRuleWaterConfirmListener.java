/*
 * Dialog button handler that, when clicked, runs the confirm callback carried by a delete-rule UI
 * event.
 */
package com.tordavan.epsmobile.features.signo.views.water;

import android.content.DialogInterface;

public final class SignoRuleWaterConfirmListener implements DialogInterface.OnClickListener {
    /**
     * This field is typed as the general event, but it must be a ConfirmDeleteRule when clicked,
     * or the cast throws ClassCastException.
     */
    public final SignoRuleWaterEditViewModel.UiEvent viewModelListener;

    public SignoRuleWaterConfirmListener(SignoRuleWaterEditViewModel.UiEvent viewModelListener) {
        this.viewModelListener = viewModelListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((SignoRuleWaterEditViewModel.UiEvent.ConfirmDeleteRule) this.viewModelListener).getOnConfirm().invoke();
    }
}

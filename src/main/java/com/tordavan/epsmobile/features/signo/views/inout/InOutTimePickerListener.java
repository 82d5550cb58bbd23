package com.tordavan.epsmobile.features.signo.views.inout;

import android.view.View;

import functions.BiFunction;
import types.Unit;

/**
 * On click, passes the picker's current hour and minute to the screen's callback.
 */
public final class InOutTimePickerListener implements View.OnClickListener {
    public final SignoRuleInOutEditViewModel.ClickCallbacks callbacks;
    public final com.google.android.material.timepicker.e_2 timePicker;

    public InOutTimePickerListener(SignoRuleInOutEditViewModel.ClickCallbacks callbacks, com.google.android.material.timepicker.e_2 timePicker) {
        this.callbacks = callbacks;
        this.timePicker = timePicker;
    }

    @Override
    public final void onClick(View view) {
        // The cast runs on each click, not at construction, and fails unless the callbacks are the
        // TimeCallbacks variant.
        BiFunction<Integer, Integer, Unit> onSuccess = ((SignoRuleInOutEditViewModel.ClickCallbacks.TimeCallbacks) callbacks).onSuccess;
        int hour = timePicker.o();
        int minute = timePicker.j0.D;
        onSuccess.invoke(hour, minute);
    }
}

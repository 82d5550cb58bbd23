package com.tordavan.epsmobile.features.signo.views.water;

import android.view.View;

import functions.BiFunction;
import lang.Unit;

/**
 * On click, passes two integer values read from the time picker to the handler's onTimeSet
 * callback.
 */
public final class SignoRuleWaterTimeClickListener implements View.OnClickListener {
    public final SignoRuleWaterEditViewModel.Handler viewModelHandler;
    public final com.google.android.material.timepicker.e_2 timePicker;

    public SignoRuleWaterTimeClickListener(SignoRuleWaterEditViewModel.Handler viewModelHandler, com.google.android.material.timepicker.e_2 timePicker) {
        this.viewModelHandler = viewModelHandler;
        this.timePicker = timePicker;
    }

    @Override
    public final void onClick(View v) {
        // The cast throws ClassCastException unless the handler is a TimeHandler.
        BiFunction<Integer, Integer, Unit> onTimeSet = ((SignoRuleWaterEditViewModel.Handler.TimeHandler) this.viewModelHandler).onTimeSet;
        onTimeSet.apply(timePicker.o(), timePicker.j0.D);
    }
}

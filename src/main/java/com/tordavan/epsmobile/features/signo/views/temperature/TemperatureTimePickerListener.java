package com.tordavan.epsmobile.features.signo.views.temperature;

import android.view.View;

import functions.BiFunction;
import types.Unit;

/**
 * On click, passes the picker's current hour and minute to the temperature screen's callback.
 */
public final class TemperatureTimePickerListener implements View.OnClickListener {
    public final SignoRuleTemperatureEditViewModel.UiEvent callbacks;
    public final com.google.android.material.timepicker.e_2 timePicker;

    public TemperatureTimePickerListener(SignoRuleTemperatureEditViewModel.UiEvent callbacks, com.google.android.material.timepicker.e_2 timePicker) {
        this.callbacks = callbacks;
        this.timePicker = timePicker;
    }

    @Override
    public final void onClick(View view) {
        // The cast runs on each click, not at construction, and fails unless the event is
        // RequestTimeInput.
        BiFunction<Integer, Integer, Unit> onSuccess = ((SignoRuleTemperatureEditViewModel.UiEvent.RequestTimeInput) callbacks).onSuccess;
        int hour = timePicker.o();
        int minute = timePicker.j0.D;
        onSuccess.invoke(hour, minute);
    }
}

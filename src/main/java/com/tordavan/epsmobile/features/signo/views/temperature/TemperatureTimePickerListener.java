/*
 * Click handler that reads the picker's hour and minute and passes them to the onSuccess function
 * of a RequestTimeInput event; other event types fail the cast with ClassCastException.
 */
package com.tordavan.epsmobile.features.signo.views.temperature;

import android.view.View;

import com.google.android.material.timepicker.MaterialTimePicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TemperatureTimePickerListener implements View.OnClickListener {
    public final SignoRuleTemperatureEditViewModel.UiEvent callbacks;
    public final MaterialTimePicker timePicker;

    public TemperatureTimePickerListener(SignoRuleTemperatureEditViewModel.UiEvent callbacks, MaterialTimePicker timePicker) {
        this.callbacks = callbacks;
        this.timePicker = timePicker;
    }

    @Override
    public final void onClick(View view) {
        Function2<Integer, Integer, Unit> onSuccess = ((SignoRuleTemperatureEditViewModel.UiEvent.RequestTimeInput) callbacks).getOnSuccess();
        // Read when clicked, so the time passed is whatever the picker shows then, e.g. 7:30 gives
        // (7, 30).
        int hour = timePicker.getHour();
        int minute = timePicker.getMinute();
        onSuccess.invoke(hour, minute);
    }
}

/*
 * Click handler that reads the hour and minute chosen in a Material time picker and passes them to
 * the success callback of a time-input UI event.
 */
package com.tordavan.epsmobile.features.signo.views.water;

import android.view.View;

import com.google.android.material.timepicker.MaterialTimePicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SignoRuleWaterTimeClickListener implements View.OnClickListener {
    /**
     * This event must be a RequestTimeInput when clicked; any other event type makes the cast
     * throw ClassCastException.
     */
    public final SignoRuleWaterEditViewModel.UiEvent viewModelHandler;
    public final MaterialTimePicker timePicker;

    public SignoRuleWaterTimeClickListener(SignoRuleWaterEditViewModel.UiEvent viewModelHandler, MaterialTimePicker timePicker) {
        this.viewModelHandler = viewModelHandler;
        this.timePicker = timePicker;
    }

    @Override
    public final void onClick(View v) {
        Function2<Integer, Integer, Unit> onTimeSet = ((SignoRuleWaterEditViewModel.UiEvent.RequestTimeInput) this.viewModelHandler).getOnSuccess();
        // The hour goes first and the minute second, matching the callback's two Integer
        // parameters; both ints are boxed.
        onTimeSet.invoke(timePicker.getHour(), timePicker.getMinute());
    }
}

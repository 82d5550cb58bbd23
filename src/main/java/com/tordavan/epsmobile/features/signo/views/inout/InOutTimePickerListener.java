/*
 * Click handler that sends the picker's chosen time to the TimeCallbacks onSuccess function;
 * callbacks of any other variant make the cast throw ClassCastException.
 */
package com.tordavan.epsmobile.features.signo.views.inout;

import android.view.View;

import com.google.android.material.timepicker.MaterialTimePicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InOutTimePickerListener implements View.OnClickListener {
    public final SignoRuleInOutEditViewModel.ClickCallbacks callbacks;
    public final MaterialTimePicker timePicker;

    public InOutTimePickerListener(SignoRuleInOutEditViewModel.ClickCallbacks callbacks, MaterialTimePicker timePicker) {
        this.callbacks = callbacks;
        this.timePicker = timePicker;
    }

    @Override
    public final void onClick(View view) {
        Function2<Integer, Integer, Unit> onSuccess = ((SignoRuleInOutEditViewModel.ClickCallbacks.TimeCallbacks) callbacks).getOnSuccess();
        // Hour and minute are read at click time, not at construction, so a picker set to 7:30
        // passes (7, 30).
        int hour = timePicker.getHour();
        int minute = timePicker.getMinute();
        onSuccess.invoke(hour, minute);
    }
}

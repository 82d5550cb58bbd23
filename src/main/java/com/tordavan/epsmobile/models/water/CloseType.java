/*
 * Enumerates closing causes, each with a display label that is looked up in string resources once,
 * when the enum class first initializes.
 */
package com.tordavan.epsmobile.models.water;

import com.tordavan.protection24.R;

import application.ApplicationBase;

public enum CloseType {
    LEAK(R.string.leak),
    FROST(R.string.frost),
    FLOOD(R.string.flood),
    EXCESS_CONSUMPTION(R.string.excess_consumption),
    PERSISTENT_CONSUMPTION(R.string.persistent_consumption),
    CONSUMPTION_ALARM_TOTAL(R.string.consumption_alarm_total);

    private final String label;

    /**
     * Runs once per constant when the class is first used, so ApplicationBase must already be
     * available. The label stays in the language that was current then.
     */
    CloseType(int labelResId) {
        ApplicationBase appComponent = ApplicationBase.getInstance();
        label = ApplicationBase.get().getString(labelResId);
    }

    public String toLabel() {
        return label;
    }
}

package com.tordavan.epsmobile.models.water;

import fd.b_2;

import java.util.Collections;
import java.util.List;

public class Consumption {
    @b_2("dateStart") private long mTimestamp;
    @b_2("volume") private float mValue;

    public long getTimestamp() {
        return mTimestamp;
    }

    public float getValue() {
        return mValue;
    }

    public void setTimestamp(long timestamp) {
        mTimestamp = timestamp;
    }

    public void setValue(float value) {
        mValue = value;
    }

    /**
     * Sorts the given list in place, oldest timestamp first, and returns that same list; equal
     * timestamps keep their order.
     */
    public static List<Consumption> sort(List<Consumption> consumptions) {
        Collections.sort(consumptions, new ConsumptionComparator());
        return consumptions;
    }
}

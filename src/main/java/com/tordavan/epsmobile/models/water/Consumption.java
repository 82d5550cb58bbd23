/*
 * One consumption reading decoded from JSON, with a start timestamp from dateStart and a float
 * volume.
 */
package com.tordavan.epsmobile.models.water;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class Consumption {
    @SerializedName("dateStart") private long mTimestamp;
    @SerializedName("volume") private float mValue;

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
     * Sorts the given list in place by ascending timestamp and returns the same list. The sort is
     * stable, so equal timestamps keep their order. An unmodifiable list throws
     * UnsupportedOperationException.
     */
    public static List<Consumption> sort(List<Consumption> consumptions) {
        Collections.sort(consumptions, new ConsumptionComparator());
        return consumptions;
    }
}

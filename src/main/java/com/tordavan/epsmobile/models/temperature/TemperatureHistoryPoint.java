/*
 * One recorded temperature reading, with its date kept as a long.
 */
package com.tordavan.epsmobile.models.temperature;

import com.google.gson.annotations.SerializedName;

public class TemperatureHistoryPoint {

    @SerializedName("date")
    long mTimestamp;

    @SerializedName("temperature")
    float mTemperature;

    /**
     * Shifts the stored timestamp in place, so repeated calls accumulate; for example, 1000 plus
     * 3600000 applied twice gives 7201000.
     */
    public void addTimeZoneOffset(final long offset) {
        mTimestamp += offset;
    }

    public float getTemperature() {
        return mTemperature;
    }

    public long getTimestamp() {
        return mTimestamp;
    }
}

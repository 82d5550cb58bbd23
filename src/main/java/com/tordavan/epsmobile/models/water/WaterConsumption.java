/*
 * Decoded reply holding the consumption readings and alarm-system events. Either list is null if
 * its key is missing, and neither list is sorted here.
 */
package com.tordavan.epsmobile.models.water;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WaterConsumption {
    @SerializedName("consumption") List<Consumption> mConsumptions;
    @SerializedName("alarmSystemEvent") List<SystemEvent> mSystemEvents;

    public List<Consumption> getConsumptions() {
        return mConsumptions;
    }

    public List<SystemEvent> getSystemEvents() {
        return mSystemEvents;
    }
}

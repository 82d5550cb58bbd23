/*
 * Gson-filled container for a temperature history response: the recorded points, the high and low
 * limit rules, and the system mode events, each returned as stored by a getter.
 */
package com.tordavan.epsmobile.models.temperature;

import com.tordavan.epsmobile.models.water.SystemEvent;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model class for historical temperatures
 */
public class TemperatureHistory {
    /**
     * Stays null when the response has no historicList key; the getter returns this same list, not
     * a copy.
     */
    @SerializedName("historicList")
    List<TemperatureHistoryPoint> mTemperatureHistoryPoints;

    @SerializedName("highRule")
    TemperatureLimit mHighRule;

    @SerializedName("lowRule")
    TemperatureLimit mLowRule;

    @SerializedName("systemModeList")
    List<SystemEvent> mSystemEvents;

    public TemperatureLimit getHighRule() {
        return mHighRule;
    }

    public TemperatureLimit getLowRule() {
        return mLowRule;
    }

    public List<SystemEvent> getSystemEvents() {
        return mSystemEvents;
    }

    public List<TemperatureHistoryPoint> getTemperatureHistoryPoints() {
        return mTemperatureHistoryPoints;
    }
}

/*
 * Outdoor weather snapshot: a temperature plus two enum codes that Gson reads from the iconCode
 * and backgroundCode strings.
 */
package com.tordavan.epsmobile.models.temperature;

import com.google.gson.annotations.SerializedName;

public class TemperatureOutdoor {

    @SerializedName("outdoorTemp")
    private float mOutdoorTemp;

    @SerializedName("iconCode")
    private IconCode mIconCode;

    @SerializedName("backgroundCode")
    private BackgroundCode mBackgroundCode;

    /**
     * Gson matches these by exact constant name, so a JSON value the enum lacks leaves mIconCode
     * null, and the same holds for BackgroundCode.
     */
    public enum IconCode {
        CLEAR,
        PARTIALY_CLOUD,
        CLOUD,
        STORM,
        RAIN,
        SNOW
    }

    public enum BackgroundCode {
        DAY_CLEAR,
        DAY_CLOUD,
        NIGHT
    }

    public BackgroundCode getBackgroundCode() {
        return mBackgroundCode;
    }

    public IconCode getIconCode() {
        return mIconCode;
    }

    public float getOutdoorTemp() {
        return mOutdoorTemp;
    }
}

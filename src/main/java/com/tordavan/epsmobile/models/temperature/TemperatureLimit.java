/*
 * Mutable limit rule with an id, a limit value held as text and an active flag, mapped to the JSON
 * keys id, limit and active.
 */
package com.tordavan.epsmobile.models.temperature;

import com.google.gson.annotations.SerializedName;

public class TemperatureLimit {

    /**
     * Starts as "-1" for an object built with new, and a parsed or set id replaces it.
     */
    @SerializedName("id")
    String mId = "-1";

    @SerializedName("limit")
    String mLimit;

    @SerializedName("active")
    boolean isEnable;

    public String getId() {
        return mId;
    }

    public String getLimit() {
        return mLimit;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(final boolean enable) {
        isEnable = enable;
    }

    public void setId(final String id) {
        mId = id;
    }

    public void setLimit(final String limit) {
        mLimit = limit;
    }
}

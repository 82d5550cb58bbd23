/*
 * Progress report read by Gson. A missing percent reads as 0, and a missing or unknown status
 * reads as null.
 */
package com.tordavan.epsmobile.models.sdcard;

import com.google.gson.annotations.SerializedName;

public class SdCardProgress {

    @SerializedName("pourcent")
    private int mPercent;
    @SerializedName("status")
    private Status mStatus;

    public int getPercent() {
        return mPercent;
    }

    public Status getStatus() {
        return mStatus;
    }

    public enum Status {
        IN_PROGRESS,
        ERROR,
        OK,
    }

}

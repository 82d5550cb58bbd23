/*
 * Gson reads the updateDone flag; a missing key reads as false because the field is a primitive
 * boolean.
 */
package com.tordavan.epsmobile.models.sdcard;

import com.google.gson.annotations.SerializedName;

public class SdCardCheckUpdate {

    @SerializedName("updateDone")
    private boolean mIsUpdateDone;

    public boolean isUpdateDone() {
        return mIsUpdateDone;
    }

}

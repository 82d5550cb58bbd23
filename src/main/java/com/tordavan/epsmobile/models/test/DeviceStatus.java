/*
 * Health flags of one device as read from JSON, which isSuccessfull combines into a single pass or
 * fail verdict.
 */
package com.tordavan.epsmobile.models.test;

import com.google.gson.annotations.SerializedName;

public class DeviceStatus {

    @SerializedName("id")
    long mId;

    @SerializedName("technicalFailure")
    boolean mHasTechncicalFailure;

    @SerializedName("lowBattery")
    boolean mHasLowBattery;

    @SerializedName("lifetimeCheckPassed")
    boolean mHasPassedLifetimeChecked;

    @SerializedName("lastTestOverdue")
    boolean mIsLastTestOverdue;

    public long getId() {
        return mId;
    }

    public boolean isHasLowBattery() {
        return mHasLowBattery;
    }

    public boolean isHasPassedLifetimeChecked() {
        return mHasPassedLifetimeChecked;
    }

    public boolean isHasTechncicalFailure() {
        return mHasTechncicalFailure;
    }

    public boolean isLastTestOverdue() {
        return mIsLastTestOverdue;
    }

    /**
     * Passes only when the lifetime check passed and none of the other three flags is set; with
     * all four keys missing, every field is false, so the result is false.
     */
    public boolean isSuccessfull() {
        return mHasPassedLifetimeChecked &&
                !mHasTechncicalFailure &&
                !mHasLowBattery &&
                !mIsLastTestOverdue;
    }
}

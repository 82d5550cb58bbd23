/*
 * Per-device outcome of a test run as read from JSON: label, zone, canal, type, engaged status,
 * hidden and selected flags, two timestamps and an optional nested DeviceStatus. isSuccessfull
 * combines the testSuccessful flag with that nested status into the verdict that SuccessComparator
 * sorts on.
 */
package com.tordavan.epsmobile.models.test;

import com.tordavan.epsmobile.features.common.data.model.DeviceType;

import com.google.gson.annotations.SerializedName;

public class DeviceTestResult {

    @SerializedName("label")
    String mLabel;

    @SerializedName("id")
    long mId;

    @SerializedName("zone")
    String mZone;

    @SerializedName("status")
    Status mStatus;

    @SerializedName("canal")
    long mCanal;

    @SerializedName("deviceStatus")
    DeviceStatus mDeviceStatus;

    @SerializedName("deviceHidden")
    boolean mIsDeviceHidden;

    @SerializedName("testSuccessful")
    boolean mIsTestSuccessful;

    @SerializedName("deviceType")
    DeviceType mDeviceType;

    @SerializedName("selected")
    boolean mIsSelected;

    @SerializedName("lastTest")
    long mTimestampLastTest;

    @SerializedName("timestamp")
    long mTimestamp;


    /**
     * Gson maps status by constant name, so any other string leaves mStatus null.
     */
    public enum Status {
        ENGAGED,
        NOT_ENGAGED
    }


    public long getCanal() {
        return mCanal;
    }

    public DeviceStatus getDeviceStatus() {
        return mDeviceStatus;
    }

    public DeviceType getDeviceType() {
        return mDeviceType;
    }

    public long getId() {
        return mId;
    }

    public String getLabel() {
        return mLabel;
    }

    public Status getStatus() {
        return mStatus;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public long getTimestampLastTest() {
        return mTimestampLastTest;
    }

    public String getZone() {
        return mZone;
    }

    public boolean isDeviceHidden() {
        return mIsDeviceHidden;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    /**
     * Succeeds if the test flag is set, if no nested status came back, or if that status passes.
     * For example, testSuccessful false with deviceStatus missing still counts as success, while
     * false with a lowBattery status fails.
     */
    public boolean isSuccessfull() {
        return mIsTestSuccessful || mDeviceStatus == null || mDeviceStatus.isSuccessfull();
    }

    public boolean isTestSuccessful() {
        return mIsTestSuccessful;
    }
}

package com.tordavan.epsmobile.models.test;

import com.tordavan.epsmobile.features.common.data.model.DeviceType;

import json.JsonField;

public class DeviceTestResult {

    @JsonField("label")
    String mLabel;

    @JsonField("id")
    long mId;

    @JsonField("zone")
    String mZone;

    @JsonField("status")
    Status mStatus;

    /**
     * Numeric here but a String in TestableDevice, so the same JSON key has to fit both types.
     */
    @JsonField("canal")
    long mCanal;

    @JsonField("deviceStatus")
    DeviceStatus mDeviceStatus;

    @JsonField("deviceHidden")
    boolean mIsDeviceHidden;

    @JsonField("testSuccessful")
    boolean mIsTestSuccessful;

    @JsonField("deviceType")
    DeviceType mDeviceType;

    @JsonField("selected")
    boolean mIsSelected;

    @JsonField("lastTest")
    long mTimestampLastTest;

    @JsonField("timestamp")
    long mTimestamp;


    /**
     * No constant carries its own annotation, so status values map only through these names or
     * their order.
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
     * True when the test flag is set, when no device status was sent, or when that status passes.
     * A result without deviceStatus therefore counts as successful and sorts after failures.
     */
    public boolean isSuccessfull() {
        return mIsTestSuccessful || mDeviceStatus == null || mDeviceStatus.isSuccessfull();
    }

    /**
     * Returns only the testSuccessful flag, unlike isSuccessfull, which also looks at the device
     * status.
     */
    public boolean isTestSuccessful() {
        return mIsTestSuccessful;
    }
}

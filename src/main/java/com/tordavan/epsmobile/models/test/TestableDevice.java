/*
 * JSON model of a testable device: id, label, canal, zone, type, nested health status, last test
 * time, and hidden, testable and success flags. Only the last test timestamp has a setter, so it
 * is the one field callers can overwrite locally.
 */
package com.tordavan.epsmobile.models.test;

import com.tordavan.epsmobile.features.common.data.model.DeviceType;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for testable devices.
 */
public class TestableDevice {

    @SerializedName("id")
    long mId;

    @SerializedName("label")
    String mLabel;

    /**
     * Canal is parsed here as a String, whereas DeviceTestResult reads the same key as a long.
     */
    @SerializedName("canal")
    String mCanal;

    @SerializedName("zone")
    String mZone;

    @SerializedName("deviceType")
    DeviceType mType;

    /**
     * Read from the key status rather than deviceStatus as in DeviceTestResult, and left null when
     * that key is absent.
     */
    @SerializedName("status")
    DeviceStatus mDeviceStatus;

    @SerializedName("lastTest")
    long mLastTestTimestamp;

    @SerializedName("deviceHidden")
    boolean mIsHidden;

    @SerializedName("testable")
    boolean mIsTestable;

    @SerializedName("testSuccessful")
    boolean mIsTestSucceeful;

    public String getCanal() {
        return mCanal;
    }

    public DeviceStatus getDeviceStatus() {
        return mDeviceStatus;
    }

    public long getId() {
        return mId;
    }

    public String getLabel() {
        return mLabel;
    }

    public long getLastTestTimestamp() {
        return mLastTestTimestamp;
    }

    public DeviceType getType() {
        return mType;
    }

    public String getZone() {
        return mZone;
    }

    public boolean isHidden() {
        return mIsHidden;
    }

    public boolean isTestSucceeful() {
        return mIsTestSucceeful;
    }

    public boolean isTestable() {
        return mIsTestable;
    }

    public void setLastTestTimestamp(final long timestamp) {
        mLastTestTimestamp = timestamp;
    }
}

package com.tordavan.epsmobile.models.test;

import com.tordavan.epsmobile.features.common.data.model.DeviceType;

import json.JsonField;

/**
 * Model class for testable devices.
 */
public class TestableDevice {

    @JsonField("id")
    long mId;

    @JsonField("label")
    String mLabel;

    /**
     * A String here but a long in DeviceTestResult, so the same key is parsed two ways.
     */
    @JsonField("canal")
    String mCanal;

    @JsonField("zone")
    String mZone;

    @JsonField("deviceType")
    DeviceType mType;

    /**
     * Read from the key "status", not "deviceStatus" as in DeviceTestResult. It stays null when
     * the key is absent.
     */
    @JsonField("status")
    DeviceStatus mDeviceStatus;

    @JsonField("lastTest")
    long mLastTestTimestamp;

    @JsonField("deviceHidden")
    boolean mIsHidden;

    @JsonField("testable")
    boolean mIsTestable;

    @JsonField("testSuccessful")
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

    /**
     * The only setter here. Every other field keeps its parsed value, so only the last-test time
     * can change afterwards.
     */
    public void setLastTestTimestamp(final long timestamp) {
        mLastTestTimestamp = timestamp;
    }
}

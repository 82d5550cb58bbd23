package com.tordavan.epsmobile.models.test;

import json.JsonField;

public class DeviceStatus {

    @JsonField("id")
    long mId;

    @JsonField("technicalFailure")
    boolean mHasTechncicalFailure;

    @JsonField("lowBattery")
    boolean mHasLowBattery;

    @JsonField("lifetimeCheckPassed")
    boolean mHasPassedLifetimeChecked;

    @JsonField("lastTestOverdue")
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
     * Passes only when the lifetime check passed and no failure, low battery or overdue test is
     * flagged. A status with every flag false therefore fails.
     */
    public boolean isSuccessfull() {
        return mHasPassedLifetimeChecked &&
                !mHasTechncicalFailure &&
                !mHasLowBattery &&
                !mIsLastTestOverdue;
    }
}

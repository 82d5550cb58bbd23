/*
 * Holds the device results under the key devicesResult, one level inside DeviceTestResponse's
 * devicesResults object; the list is stored and returned without copying.
 */
package com.tordavan.epsmobile.models.test;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper class for response
 */
public class DeviceTestResults {
    @SerializedName("devicesResult")
    List<DeviceTestResult> mDeviceTestResults;

    public List<DeviceTestResult> getDeviceTestResults() {
        return mDeviceTestResults;
    }

    public void setDeviceTestResults(final List<DeviceTestResult> deviceTestResults) {
        mDeviceTestResults = deviceTestResults;
    }
}

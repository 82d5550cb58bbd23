/*
 * State of a device test run: start date, duration text, completion flag and a nested results
 * wrapper. getDeviceTestResults unwraps DeviceTestResults and returns its list ordered by
 * SuccessComparator, while getDeviceTestResultsObject returns the wrapper untouched. The setters
 * let callers assemble a response by hand.
 */
package com.tordavan.epsmobile.models.test;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceTestResponse {

    @SerializedName("startedDate")
    long mStartDate;

    @SerializedName("testDuration")
    String mTestDuration;

    @SerializedName("testCompleted")
    boolean mIsTestCompleted;

    @SerializedName("devicesResults")
    DeviceTestResults mDeviceTestResults;

    /**
     * Returns a new empty list when the wrapper or its inner list is null, so callers get a list
     * back in those cases. Otherwise the wrapper's own list is sorted in place and returned, so
     * each call reorders the stored list.
     */
    public List<DeviceTestResult> getDeviceTestResults() {
        if (mDeviceTestResults == null || mDeviceTestResults.getDeviceTestResults() == null)
            return new ArrayList<>();

        return sortAndCleanResults(mDeviceTestResults.getDeviceTestResults());
    }

    public DeviceTestResults getDeviceTestResultsObject() {
        return mDeviceTestResults;
    }

    public long getStartDate() {
        return mStartDate;
    }

    public String getTestDuration() {
        return mTestDuration;
    }

    public boolean isTestCompleted() {
        return mIsTestCompleted;
    }

    public void setDeviceTestResults(final DeviceTestResults testResults) {
        mDeviceTestResults = testResults;
    }

    public void setStartDate(final long startDate) {
        mStartDate = startDate;
    }

    public void setTestCompleted(final boolean testCompleted) {
        mIsTestCompleted = testCompleted;
    }

    public void setTestDuration(final String testDuration) {
        mTestDuration = testDuration;
    }


    /**
     * Only sorts, putting failed results before successful ones, and returns the same list;
     * Collections.sort is stable, so results with equal success keep their relative order.
     */
    private static List<DeviceTestResult> sortAndCleanResults(List<DeviceTestResult> results) {
        Collections.sort(results, new SuccessComparator());
        return results;
    }
}

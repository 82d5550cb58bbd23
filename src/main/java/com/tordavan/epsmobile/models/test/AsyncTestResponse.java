package com.tordavan.epsmobile.models.test;

import json.JsonField;

/**
 * Carries the idTest value that DevicesTestCancelRequest also sends.
 */
public class AsyncTestResponse {

    @JsonField("idTest")
    long mTestId;

    @JsonField("dateStart")
    long mStartDate;

    public long getStartDate() {
        return mStartDate;
    }

    public long getTestId() {
        return mTestId;
    }
}

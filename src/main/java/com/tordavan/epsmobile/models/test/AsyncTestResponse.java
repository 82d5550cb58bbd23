/*
 * Gson reply that holds a test id and its start date, read from the idTest and dateStart keys.
 */
package com.tordavan.epsmobile.models.test;

import com.google.gson.annotations.SerializedName;

public class AsyncTestResponse {

    @SerializedName("idTest")
    long mTestId;

    @SerializedName("dateStart")
    long mStartDate;

    public long getStartDate() {
        return mStartDate;
    }

    public long getTestId() {
        return mTestId;
    }
}

/*
 * Request body that names a session and a test id, written as idSession and idTest.
 */
package com.tordavan.epsmobile.models.test;

import com.google.gson.annotations.SerializedName;

public class DevicesTestCancelRequest {

    @SerializedName("idSession")
    String mSessionId;


    @SerializedName("idTest")
    long mTestId;

    public DevicesTestCancelRequest(final String sessionId, final long id) {
        mSessionId = sessionId;
        mTestId = id;
    }
}

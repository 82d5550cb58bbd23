package com.tordavan.epsmobile.models.test;

import json.JsonField;

/**
 * Request body naming the session and the test id to cancel.
 */
public class DevicesTestCancelRequest {

    @JsonField("idSession")
    String mSessionId;


    @JsonField("idTest")
    long mTestId;

    public DevicesTestCancelRequest(final String sessionId, final long id) {
        mSessionId = sessionId;
        mTestId = id;
    }
}

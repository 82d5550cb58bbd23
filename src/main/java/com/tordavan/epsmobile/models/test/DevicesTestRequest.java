package com.tordavan.epsmobile.models.test;

import json.JsonField;

import java.util.List;

/**
 * Request body for a test run. Each device entry carries its own selected flag alongside the run
 * type.
 */
public class DevicesTestRequest {

    public enum Type {
        DF,
        GENERAL
    }

    @JsonField("idSession")
    String mSessionId;

    @JsonField("type")
    Type mType;

    @JsonField("devicesParams")
    List<TestSelectedDevice> mTestSelectedDevices;

    public DevicesTestRequest(final String sessionId, List<TestSelectedDevice> selectedDevices, Type type) {
        mSessionId = sessionId;
        mTestSelectedDevices = selectedDevices;
        mType = type;
    }
}

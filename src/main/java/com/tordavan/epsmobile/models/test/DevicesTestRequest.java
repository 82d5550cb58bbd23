/*
 * Request body for a device test: a session id, a Type constant and the per-device selections,
 * written as idSession, type and devicesParams.
 */
package com.tordavan.epsmobile.models.test;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DevicesTestRequest {

    /**
     * Gson writes the constant name, DF or GENERAL, as the type value.
     */
    public enum Type {
        DF,
        GENERAL
    }

    @SerializedName("idSession")
    String mSessionId;

    @SerializedName("type")
    Type mType;

    @SerializedName("devicesParams")
    List<TestSelectedDevice> mTestSelectedDevices;

    public DevicesTestRequest(final String sessionId, List<TestSelectedDevice> selectedDevices, Type type) {
        mSessionId = sessionId;
        mTestSelectedDevices = selectedDevices;
        mType = type;
    }
}

/*
 * Gson request body that pairs a session id with a device list under the keys idSession and
 * device; it exposes no getters.
 */
package com.tordavan.epsmobile.models.temperature;

import com.tordavan.epsmobile.models.global.Device;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TemperatureConfPost {

    @SerializedName("idSession")
    private String mSessionId;

    @SerializedName("device")
    private List<Device> mDevices;

    public TemperatureConfPost(final String sessionId, final List<Device> devices) {
        mSessionId = sessionId;
        mDevices = devices;
    }
}

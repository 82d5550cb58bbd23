package com.tordavan.epsmobile.models.temperature;

import com.tordavan.epsmobile.models.global.Device;

import json.JsonField;

import java.util.List;

/**
 * Request body that pairs the session id with the device list, sent under "idSession" and
 * "device".
 */
public class TemperatureConfPost {

    @JsonField("idSession")
    private String mSessionId;

    @JsonField("device")
    private List<Device> mDevices;

    public TemperatureConfPost(final String sessionId, final List<Device> devices) {
        mSessionId = sessionId;
        mDevices = devices;
    }
}

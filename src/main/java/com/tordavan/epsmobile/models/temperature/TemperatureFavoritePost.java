package com.tordavan.epsmobile.models.temperature;

import json.JsonField;

/**
 * Request body that sets the favorite flag of one device to the given value. It does not toggle
 * the flag.
 */
public class TemperatureFavoritePost {

    @JsonField("idSession")
    private String mSessionId;

    @JsonField("idDevice")
    private long mDeviceId;

    @JsonField("favorite")
    private boolean mIsFavorite;

    public TemperatureFavoritePost(final String sessionId, final long deviceId, final boolean isFavorite) {
        mSessionId = sessionId;
        mDeviceId = deviceId;
        mIsFavorite = isFavorite;
    }

}

/*
 * Gson request body that sets or clears the favorite flag of one device for a session, sent as
 * idSession, idDevice and favorite, with values fixed at construction.
 */
package com.tordavan.epsmobile.models.temperature;

import com.google.gson.annotations.SerializedName;

public class TemperatureFavoritePost {

    @SerializedName("idSession")
    private String mSessionId;

    @SerializedName("idDevice")
    private long mDeviceId;

    @SerializedName("favorite")
    private boolean mIsFavorite;

    public TemperatureFavoritePost(final String sessionId, final long deviceId, final boolean isFavorite) {
        mSessionId = sessionId;
        mDeviceId = deviceId;
        mIsFavorite = isFavorite;
    }

}

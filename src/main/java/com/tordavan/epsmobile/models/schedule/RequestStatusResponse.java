/*
 * Gson reads the demandStatus key into a RequestState, and the getter yields null when the key is
 * absent.
 */
package com.tordavan.epsmobile.models.schedule;

import com.tordavan.epsmobile.models.RequestState;

import com.google.gson.annotations.SerializedName;

public class RequestStatusResponse {

    @SerializedName("demandStatus")
    private RequestState mStatus;

    public RequestState getStatus() {
        return mStatus;
    }

}

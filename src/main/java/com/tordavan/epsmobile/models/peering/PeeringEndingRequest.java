/*
 * Request body that ends a peering. Gson writes each constructor argument under its annotated JSON
 * key.
 */
package com.tordavan.epsmobile.models.peering;

import com.google.gson.annotations.SerializedName;

public class PeeringEndingRequest {

    @SerializedName("idSession")
    private String mSessionId;
    @SerializedName("phoneType")
    private String mPhoneType;
    @SerializedName("imei")
    private String mImei;
    @SerializedName("token")
    private String mToken;
    /**
     * As a primitive int it is always written under idDemand and never left out.
     */
    @SerializedName("idDemand")
    private int mRequestId;

    public PeeringEndingRequest(String sessionId, String phoneType, String imei, String token, int requestId) {
        mSessionId = sessionId;
        mPhoneType = phoneType;
        mImei = imei;
        mToken = token;
        mRequestId = requestId;
    }

}

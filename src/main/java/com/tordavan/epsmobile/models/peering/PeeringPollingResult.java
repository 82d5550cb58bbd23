/*
 * Gson maps the status key onto PeeringRequestStatus by constant name; a missing or unknown value
 * leaves it null.
 */
package com.tordavan.epsmobile.models.peering;

import com.google.gson.annotations.SerializedName;

public class PeeringPollingResult {

    @SerializedName("status")
    private PeeringRequestStatus mStatus;

    public PeeringRequestStatus getStatus() {
        return mStatus;
    }

}

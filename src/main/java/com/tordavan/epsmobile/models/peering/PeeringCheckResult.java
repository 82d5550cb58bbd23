/*
 * Gson reads the peering key into a PeeringStatus, and the getter returns null when the key is
 * missing.
 */
package com.tordavan.epsmobile.models.peering;

import com.tordavan.epsmobile.core.model.PeeringStatus;

import com.google.gson.annotations.SerializedName;

public class PeeringCheckResult {

    @SerializedName("peering")
    private PeeringStatus mPeeringStatus;

    public PeeringStatus getPeeringStatus() {
        return mPeeringStatus;
    }

}

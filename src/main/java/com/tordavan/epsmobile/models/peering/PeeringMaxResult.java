/*
 * Response telling whether the peering limit is reached, whether it is extended, and how many
 * tries remain.
 */
package com.tordavan.epsmobile.models.peering;

import com.google.gson.annotations.SerializedName;

public class PeeringMaxResult {

    @SerializedName("limiteAppairageEtendue")
    private boolean mHasExtendedLimit;
    @SerializedName("maxPeeringAtteint")
    private boolean mIsMaxPeeringReached;
    /**
     * Unlike the two boolean flags, which read as false when absent, this boxed Integer stays null
     * when its key is missing, so unboxing it without a check can throw.
     */
    @SerializedName("nombreEssaisAppairageRestant")
    protected Integer mRemainingTries;

    public Integer getRemainingTries() {
        return mRemainingTries;
    }

    public boolean hasExtendedLimit() {
        return mHasExtendedLimit;
    }

    public boolean isMaxPeeringReached() {
        return mIsMaxPeeringReached;
    }
}

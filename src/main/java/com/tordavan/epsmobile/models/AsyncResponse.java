package com.tordavan.epsmobile.models;

import com.google.gson.annotations.SerializedName;

/**
 * Model used to wrap request server identification
 */

public class AsyncResponse {

    /* JSON fields */

    @SerializedName("idDemand")
    private int mRequestId;

    /**
     * Primitive ints, so an id that is never filled in reads as 0.
     */
    @SerializedName("idAction")
    private int mActionId;

    /* Public methods */

    public int getActionId() {
        return mActionId;
    }

    public int getRequestId() {
        return mRequestId;
    }
}

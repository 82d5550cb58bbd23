package com.tordavan.epsmobile.models;

import fd.b_2;

/**
 * Model used to wrap request server identification
 */

public class AsyncResponse {

    /* JSON fields */

    @b_2("idDemand")
    private int mRequestId;

    /**
     * Primitive ints, so an id that is never filled in reads as 0.
     */
    @b_2("idAction")
    private int mActionId;

    /* Public methods */

    public int getActionId() {
        return mActionId;
    }

    public int getRequestId() {
        return mRequestId;
    }
}

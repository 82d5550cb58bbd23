/*
 * Request entry that pairs a device id with its selected flag, serialized as id and selected.
 */
package com.tordavan.epsmobile.models.test;

import com.google.gson.annotations.SerializedName;

public class TestSelectedDevice {

    @SerializedName("id")
    long mId;

    @SerializedName("selected")
    boolean mIsSelected;

    public TestSelectedDevice(long id, boolean selected) {
        mId = id;
        mIsSelected = selected;
    }
}

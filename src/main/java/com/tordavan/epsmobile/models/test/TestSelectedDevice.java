package com.tordavan.epsmobile.models.test;

import json.JsonField;

/**
 * One "devicesParams" entry: a device id with its selected flag.
 */
public class TestSelectedDevice {

    @JsonField("id")
    long mId;

    @JsonField("selected")
    boolean mIsSelected;

    public TestSelectedDevice(long id, boolean selected) {
        mId = id;
        mIsSelected = selected;
    }
}

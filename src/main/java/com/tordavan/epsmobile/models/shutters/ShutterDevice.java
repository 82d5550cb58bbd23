/*
 * Shutter device read from JSON, with its status typed as Device.DeviceStatus.
 */
package com.tordavan.epsmobile.models.shutters;

import com.tordavan.epsmobile.models.global.Device;

import com.google.gson.annotations.SerializedName;

public class ShutterDevice {

    @SerializedName("status")
    private Device.DeviceStatus mDeviceStatus;

    @SerializedName("id")
    private String mId;

    /**
     * Reads as false when the favorite key is missing.
     */
    @SerializedName("favorite")
    private boolean mIsFavorite;

    @SerializedName("label")
    private String mLabel;

    @SerializedName("type")
    private Type mType;

    public Device.DeviceStatus getDeviceStatus() {
        return mDeviceStatus;
    }

    public String getId() {
        return mId;
    }

    public String getLabel() {
        return mLabel;
    }

    public Type getType() {
        return mType;
    }

    public boolean isFavorite() {
        return mIsFavorite;
    }

    /**
     * SHUTTER is the only constant, so Gson turns any other type string into null.
     */
    public enum Type {
        SHUTTER,
    }

}

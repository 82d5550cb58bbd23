/*
 * Gson model for a device avatar: a label, icon and color names, device type and id, plus a
 * separately set display label. Enum-valued fields are kept as strings and converted with valueOf
 * on every getter call. A null or empty string gives null, and a name matching no constant throws
 * IllegalArgumentException.
 */
package com.tordavan.epsmobile.models.global;

import android.text.TextUtils;

import com.tordavan.epsmobile.features.common.data.model.DeviceType;

import com.google.gson.annotations.SerializedName;

public class Avatar {

    @SerializedName("label")
    private String mLabel;

    @SerializedName("avatarIcon")
    private String mAvatarType;

    @SerializedName("avatarColor")
    private String mAvatarColor;

    @SerializedName("deviceType")
    private String mDeviceType;

    @SerializedName("deviceId")
    private long mDeviceId;

    private String mDisplayLabel;

    public Avatar(String label, long deviceId, String avatarType, String avatarColor,String deviceType,String displayLabel) {
        this.mLabel = label;
        this.mDeviceId = deviceId;
        this.mAvatarType = avatarType;
        this.mAvatarColor = avatarColor;
        this.mDeviceType=deviceType;
        this.mDisplayLabel=displayLabel;
    }

    /**
     * Stores the constants' names, which getAvatarColor and getAvatarType turn back into the same
     * constants.
     */
    public Avatar(AvatarColor avatarColor, AvatarType avatarType) {
        this.mAvatarColor = avatarColor.toString();
        this.mAvatarType = avatarType.toString();
    }

    /**
     * Copies the color, the icon and both labels only; the device id stays 0 and the device type
     * stays null.
     */
    public Avatar(Avatar avatar) {
        this.mAvatarColor = avatar.mAvatarColor;
        this.mAvatarType = avatar.mAvatarType;
        this.mLabel = avatar.getLabel();
        this.mDisplayLabel=avatar.getDisplayLabel();
    }

    public Avatar() {
    }

    public AvatarColor getAvatarColor() {
        // TextUtils.isEmpty treats both null and "" as absent.
        if (TextUtils.isEmpty(mAvatarColor)) return null;
        AvatarColor avatarColor = AvatarColor.valueOf(mAvatarColor);
        return avatarColor;
    }

    public AvatarType getAvatarType() {
        if (TextUtils.isEmpty(mAvatarType)) return null;
        AvatarType avatarType = AvatarType.valueOf(mAvatarType);
        return avatarType;
    }

    public long getDeviceId() {
        return mDeviceId;
    }

    public DeviceType getDeviceType() {
        if (TextUtils.isEmpty(mDeviceType)) return null;
        DeviceType type = DeviceType.valueOf(mDeviceType);
        return type;
    }

    public String getDisplayLabel() {
        return mDisplayLabel;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setDisplayLabel(String displayLabel) {
        mDisplayLabel = displayLabel;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    @Override
    public String toString() {
        // Falls back to Object.toString when there is no label, so the result is never null.
        return (mLabel == null) ? super.toString() : mLabel;
    }

}

/*
 * Describes a camera's SD card as decoded from JSON: its saving state, format and auto-recording
 * flags, sizes, free-space share, and a PrivateMode read from the accesVideo key. Only the two
 * flags have setters, so every other value changes only through decoding.
 */
package com.tordavan.epsmobile.models.video;

import com.tordavan.epsmobile.models.PrivateMode;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CameraSdCard implements Serializable {

    /**
     * There is one working value and four DISABLED_ values, each of which names a cause.
     */
    public enum SdCardState {
        ENABLED, DISABLED_SDCARD_NOT_FORMAT, DISABLED_SDCARD_UNREACHABLE, DISABLED_SDCARD_TOO_SMALL, DISABLED_OUTDATED_FIRMWARE
    }

    @SerializedName("accesVideo") private PrivateMode mPrivateMode;
    @SerializedName("autoRecordingOnPir") private boolean mIsAutoRecordingEnabled;
    @SerializedName("formatedCorrectly") private boolean mIsCorrecltyFormated;
    /**
     * The saveOnSDCard key carries the name of an SdCardState constant, not a boolean.
     */
    @SerializedName("saveOnSDCard") private SdCardState mSdCardState;
    @SerializedName("freeSize") private long mFreeSize;
    @SerializedName("totalSize") private long mTotalSize;
    /**
     * The field is boxed, so a missing freeSpacePourcent stays null instead of 0. Callers must
     * check for null before unboxing it.
     */
    @SerializedName("freeSpacePourcent") private Double mFreeSpacePercentage;

    public long getFreeSize() {
        return mFreeSize;
    }

    public Double getFreeSpacePercentage() {
        return mFreeSpacePercentage;
    }

    public PrivateMode getPrivateMode() {
        return mPrivateMode;
    }

    public SdCardState getSdCardState() {
        return mSdCardState;
    }

    public long getTotalSize() {
        return mTotalSize;
    }

    public boolean isAutoRecordingEnabled() {
        return mIsAutoRecordingEnabled;
    }

    public boolean isCorrecltyFormated() {
        return mIsCorrecltyFormated;
    }

    public void setAutoRecordingEnabled(boolean autoRecordingEnabled) {
        mIsAutoRecordingEnabled = autoRecordingEnabled;
    }

    public void setCorrecltyFormated(boolean correcltyFormated) {
        mIsCorrecltyFormated = correcltyFormated;
    }
}

package com.tordavan.epsmobile.models.video;

import com.tordavan.epsmobile.models.PrivateMode;

import fd.b_2;

import java.io.Serializable;

/**
 * Held by Camera in a serialized field, so this class and PrivateMode must remain Serializable.
 */
public class CameraSdCard implements Serializable {

    /**
     * Only ENABLED is not prefixed DISABLED_; every other constant names a different disabled
     * condition.
     */
    public enum SdCardState {
        ENABLED, DISABLED_SDCARD_NOT_FORMAT, DISABLED_SDCARD_UNREACHABLE, DISABLED_SDCARD_TOO_SMALL, DISABLED_OUTDATED_FIRMWARE
    }

    @b_2("accesVideo") private PrivateMode mPrivateMode;
    @b_2("autoRecordingOnPir") private boolean mIsAutoRecordingEnabled;
    @b_2("formatedCorrectly") private boolean mIsCorrecltyFormated;
    @b_2("saveOnSDCard") private SdCardState mSdCardState;
    @b_2("freeSize") private long mFreeSize;
    @b_2("totalSize") private long mTotalSize;
    /**
     * Boxed, so it is null when never set, unlike the primitive sizes that default to 0; unboxing
     * null throws NullPointerException.
     */
    @b_2("freeSpacePourcent") private Double mFreeSpacePercentage;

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

/*
 * One recording on an SD card, read from JSON. It implements Serializable, and every field type
 * (String, int, Long, enum) can be serialized as well, so Java serialization can carry the whole
 * object.
 */
package com.tordavan.epsmobile.models.sdcard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SdCardRecord implements Serializable {

    @SerializedName("idCamera")
    private String mCameraId;
    @SerializedName("libelleCamera")
    private String mCameraLabel;
    @SerializedName("duration")
    private int mDuration;
    /**
     * Both dates are boxed Longs and stay null when their key is missing, while the int duration
     * falls back to 0.
     */
    @SerializedName("endDate")
    private Long mEndDate;
    /**
     * SdCardRecordsDeletionRequest sends this id, paired with the camera id, to name the record to
     * delete.
     */
    @SerializedName("recordId")
    private String mId;
    @SerializedName("startDate")
    private Long mStartDate;
    @SerializedName("type")
    private SdCardRecordType mType;

    public String getCameraId() {
        return mCameraId;
    }

    public String getCameraLabel() {
        return mCameraLabel;
    }

    public int getDuration() {
        return mDuration;
    }

    public Long getEndDate() {
        return mEndDate;
    }

    public String getId() {
        return mId;
    }

    public Long getStartDate() {
        return mStartDate;
    }

    public SdCardRecordType getType() {
        return mType;
    }

}

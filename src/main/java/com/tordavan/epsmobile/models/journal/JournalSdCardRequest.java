/*
 * Gson request body for SD-card journal entries of one camera between two dates. The entries are
 * filtered by the PIR and manual recording flags and by a time-of-day window. The first
 * constructor also sets the index of the last displayed item and how many items to return. The
 * second leaves both at 0, and since they are primitives, Gson still sends them as 0.
 */
package com.tordavan.epsmobile.models.journal;

import com.google.gson.annotations.SerializedName;

public class JournalSdCardRequest {

    @SerializedName("idSession")
    private String mSessionId;
    @SerializedName("startDate")
    private long mStartDate;
    @SerializedName("endDate")
    private long mEndDate;
    @SerializedName("idCamera")
    private String mCameraId;
    @SerializedName("pirRecordEnabled")
    private boolean mPirRecordingEnabled;
    @SerializedName("manualRecordEnabled")
    private boolean mManualRecordingEnabled;
    @SerializedName("indexDuDernierElementAffiche")
    private int mLastDisplayedItemIndex;
    @SerializedName("nbElements")
    private int mItemsNumber;
    /**
     * Only a reference to the filter is stored, and its Calendars are read when the request is
     * serialized. Changing the filter after building the request therefore changes what a later
     * serialization sends.
     */
    @SerializedName("dayPeriod")
    private SdCardDayPeriodFilter mPeriodDay;

    public JournalSdCardRequest(String sessionId,
                                long startDate,
                                long endDate,
                                String cameraId,
                                boolean pirRecordingEnabled,
                                boolean manualRecordingEnabled,
                                int lastDisplayedItemIndex,
                                int itemsNumber,
                                SdCardDayPeriodFilter periodDay) {
        mSessionId = sessionId;
        mStartDate = startDate;
        mEndDate = endDate;
        mCameraId = cameraId;
        mPirRecordingEnabled = pirRecordingEnabled;
        mManualRecordingEnabled = manualRecordingEnabled;
        mLastDisplayedItemIndex = lastDisplayedItemIndex;
        mItemsNumber = itemsNumber;
        mPeriodDay = periodDay;
    }

    public JournalSdCardRequest(String sessionId,
                                long startDate,
                                long endDate,
                                String cameraId,
                                boolean pirRecordingEnabled,
                                boolean manualRecordingEnabled,
                                SdCardDayPeriodFilter periodDay) {
        mSessionId = sessionId;
        mStartDate = startDate;
        mEndDate = endDate;
        mCameraId = cameraId;
        mPirRecordingEnabled = pirRecordingEnabled;
        mManualRecordingEnabled = manualRecordingEnabled;
        mPeriodDay = periodDay;
    }

}

package com.tordavan.epsmobile.models.journal;

import fd.b_2;

/**
 * Two constructors. The shorter one leaves the displayed-item index and the item count at 0, the
 * int default.
 */
public class JournalSdCardRequest {

    @b_2("idSession")
    private String mSessionId;
    @b_2("startDate")
    private long mStartDate;
    @b_2("endDate")
    private long mEndDate;
    @b_2("idCamera")
    private String mCameraId;
    @b_2("pirRecordEnabled")
    private boolean mPirRecordingEnabled;
    @b_2("manualRecordEnabled")
    private boolean mManualRecordingEnabled;
    @b_2("indexDuDernierElementAffiche")
    private int mLastDisplayedItemIndex;
    @b_2("nbElements")
    private int mItemsNumber;
    @b_2("dayPeriod")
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
        // The filter is stored as given, so later changes to that object show up in this request.
        mPeriodDay = periodDay;
    }

    /**
     * No index or count is taken, so both are sent as 0.
     */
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

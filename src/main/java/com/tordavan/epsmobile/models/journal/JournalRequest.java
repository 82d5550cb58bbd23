/*
 * Gson request body for journal entries. It carries a session id, a start and end date, flags for
 * alerts, events and defects, an index and the previous last item. Other classes can only call the
 * public constructor. It delegates the common fields to the private one, then adds the optional
 * avatar filter. Null parts stay null, and Gson's default settings leave them out of the JSON.
 */
package com.tordavan.epsmobile.models.journal;

import com.tordavan.epsmobile.models.global.Avatar;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class JournalRequest {

    @SerializedName("idSession")
    String mSessionId;
    @SerializedName("startDate")
    long mStartDate;
    @SerializedName("endDate")
    long mEndDate;
    @SerializedName("alertEnabled")
    boolean mAlertEnable;
    @SerializedName("eventEnabled")
    boolean mEventEnable;
    @SerializedName("defectEnabled")
    boolean mTechnicalDefectEnabled;
    @SerializedName("index")
    long mLastIndex;
    @SerializedName("lastItem")
    private JournalItemPost mLastItem;
    @SerializedName("avatars")
    private List<Avatar> mAvatars;

    private JournalRequest(String sessionId,
                          long startDate,
                          long endDate,
                          boolean alertEnable,
                          boolean eventEnable,
                          boolean technicalDefectEnabled,
                          long lastIndex,
                          JournalItem lastItem) {
        mAlertEnable = alertEnable;
        mEventEnable = eventEnable;
        mTechnicalDefectEnabled = technicalDefectEnabled;
        mEndDate = endDate;
        mLastIndex = lastIndex;
        // The item is shrunk to JournalItemPost, so only its date, id, type, zone and notification
        // type are sent. A null item sends no lastItem.
        mLastItem = lastItem != null ? new JournalItemPost(lastItem) : null;
        mSessionId = sessionId;
        mStartDate = startDate;
    }

    public JournalRequest(  String sessionId,
                          long startDate,
                          long endDate,
                          boolean isAlertEnabled,
                          boolean isEventEnabled,
                          boolean isTechnicalDefectEnabled,
                          long lastIndex,
                          JournalItem lastItem,
                          Avatar avatarFilter) {
        this(sessionId, startDate, endDate, isAlertEnabled, isEventEnabled, isTechnicalDefectEnabled, lastIndex, lastItem);
        // A null filter leaves mAvatars null, so no avatar list is sent. Otherwise the list holds
        // one new Avatar built from the filter's color and type, not the filter object itself.
        if(avatarFilter != null) {
            mAvatars = new ArrayList<>();
            mAvatars.add(new Avatar(avatarFilter.getAvatarColor(), avatarFilter.getAvatarType()));
        }
    }
}

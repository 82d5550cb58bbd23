package com.tordavan.epsmobile.models.journal;

import com.tordavan.epsmobile.models.global.Avatar;

import fd.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * The avatar filter is applied only through the public constructor.
 */
public class JournalRequest {

    @b_2("idSession")
    String mSessionId;
    @b_2("startDate")
    long mStartDate;
    @b_2("endDate")
    long mEndDate;
    @b_2("alertEnabled")
    boolean mAlertEnable;
    @b_2("eventEnabled")
    boolean mEventEnable;
    @b_2("defectEnabled")
    boolean mTechnicalDefectEnabled;
    @b_2("index")
    long mLastIndex;
    @b_2("lastItem")
    private JournalItemPost mLastItem;
    @b_2("avatars")
    private List<Avatar> mAvatars;

    /**
     * Private, so callers always pass through the public constructor and its avatar handling.
     */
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
        // A null last item leaves mLastItem null rather than wrapping it.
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
        // A null filter leaves mAvatars null. Otherwise the list holds one new Avatar built from
        // the filter's color and type, not the filter object itself.
        if(avatarFilter != null) {
            mAvatars = new ArrayList<>();
            mAvatars.add(new Avatar(avatarFilter.getAvatarColor(), avatarFilter.getAvatarType()));
        }
    }
}

package com.tordavan.epsmobile.models.journal;

import fd.b_2;

public class JournalItemPost {

    @b_2("date")
    protected long mTimestamp;
    @b_2("id")
    protected String mId;
    @b_2("typeTimeLineLastItem")
    protected String mType;
    @b_2("zone")
    protected String mZone;
    @b_2("lastItemTypeTimelineNotification")
    protected String mTypeNotification;

    /**
     * Copies the identifying fields of the last item. A null type or notification type stays null
     * instead of becoming text.
     */
    public JournalItemPost(JournalItem lastItem) {
        mTimestamp = lastItem.getDate();
        mId = lastItem.getId();
        mType = lastItem.getSignoType() != null ? lastItem.getSignoType().toString() : null;
        mZone = lastItem.getZone();
        mTypeNotification = lastItem.getNotificationType() != null ? lastItem.getNotificationType().toString() : null;
    }

}

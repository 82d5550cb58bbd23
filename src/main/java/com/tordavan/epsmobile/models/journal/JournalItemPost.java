/*
 * Reduced copy of a JournalItem that JournalRequest sends under "lastItem". Date, id and zone are
 * copied directly, and the two enum fields are sent as their toString() text.
 */
package com.tordavan.epsmobile.models.journal;

import com.google.gson.annotations.SerializedName;

public class JournalItemPost {

    @SerializedName("date")
    protected long mTimestamp;
    @SerializedName("id")
    protected String mId;
    @SerializedName("typeTimeLineLastItem")
    protected String mType;
    @SerializedName("zone")
    protected String mZone;
    @SerializedName("lastItemTypeTimelineNotification")
    protected String mTypeNotification;

    public JournalItemPost(JournalItem lastItem) {
        mTimestamp = lastItem.getDate();
        mId = lastItem.getId();
        // A null type stays null instead of throwing, so an item whose type was unrecognized can
        // still be sent.
        mType = lastItem.getSignoType() != null ? lastItem.getSignoType().toString() : null;
        mZone = lastItem.getZone();
        mTypeNotification = lastItem.getNotificationType() != null ? lastItem.getNotificationType().toString() : null;
    }

}

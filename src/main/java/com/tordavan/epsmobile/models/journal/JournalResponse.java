/*
 * Gson target for a journal reply: the item list plus a Message. Either reads as null when its key
 * is missing, and an unknown message name also reads as null.
 */
package com.tordavan.epsmobile.models.journal;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JournalResponse {

    @SerializedName("items")
    private List<JournalItem> mJournalItems;

    @SerializedName("message")
    private Message mMessage;

    public List<JournalItem> getJournalItems() {
        return mJournalItems;
    }

    public Message getMessage() {
        return mMessage;
    }

    public enum Message {
        NEW_SUBSCRIBED,
        NO_ITEM_TIMELINE,
        END_OF_STREAM,
        DEFAULT
    }

}

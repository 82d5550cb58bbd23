/*
 * Gson target for an SD-card journal reply: a list of SdCardRecord plus a Message. A missing key,
 * or an unknown message name, reads as null.
 */
package com.tordavan.epsmobile.models.journal;

import com.tordavan.epsmobile.models.sdcard.SdCardRecord;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JournalSdCardResponse {

    @SerializedName("items")
    private List<SdCardRecord> mJournalItems;

    @SerializedName("message")
    private Message mMessage;

    public List<SdCardRecord> getJournalItems() {
        return mJournalItems;
    }

    public Message getMessage() {
        return mMessage;
    }

    public enum Message {
        NO_ITEM_RECORD,
        END_OF_STREAM,
        DEFAULT
    }

}

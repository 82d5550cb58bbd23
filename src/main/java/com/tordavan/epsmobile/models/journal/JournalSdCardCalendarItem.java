/*
 * Gson target holding one date read from the "date" key.
 */
package com.tordavan.epsmobile.models.journal;

import com.google.gson.annotations.SerializedName;

public class JournalSdCardCalendarItem {

    @SerializedName("date")
    private long mDate;

    public long getDate() {
        return mDate;
    }
}

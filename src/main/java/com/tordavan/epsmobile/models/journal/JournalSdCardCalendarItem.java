package com.tordavan.epsmobile.models.journal;

import fd.b_2;

/**
 * Holds only a date. It stays 0 unless set, since nothing here assigns it.
 */
public class JournalSdCardCalendarItem {

    @b_2("date")
    private long mDate;

    public long getDate() {
        return mDate;
    }
}

/*
 * One schedule entry made of a day number, a time and an on flag. It is cloneable so an edit can
 * work on a copy.
 */
package com.tordavan.epsmobile.models.schedule;

import com.google.gson.annotations.SerializedName;

public class ScheduleEvent implements Cloneable {

    @SerializedName("eventDay")
    private int mDayInt;

    @SerializedName("eventTime")
    private int mTimeMs;

    @SerializedName("eventEnabled")
    private boolean mIsEnabled;

    public ScheduleEvent(int dayInt) {
        mDayInt = dayInt;
        // -1 marks a time that is not yet set. A new event also starts disabled, since the boolean
        // defaults to false.
        mTimeMs = -1;
    }

    public int getDayInt() {
        return mDayInt;
    }

    public int getTimeMs() {
        return mTimeMs;
    }


    public boolean isEnabled() {
        return mIsEnabled;
    }

    public void setEnabled(boolean enabled) {
        mIsEnabled = enabled;
    }

    /**
     * The cast keeps only the low 32 bits, so a value above 2,147,483,647 wraps to a different
     * number.
     */
    public void setTimeMs(long timeMs) {
        mTimeMs = (int) timeMs;
    }

    @Override
    public ScheduleEvent clone() throws CloneNotSupportedException {
        // Object.clone makes a field-by-field copy. All fields are primitives, so the copy shares
        // no state with the original.
        return (ScheduleEvent) super.clone();
    }
}

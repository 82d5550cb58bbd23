/*
 * Response holding two lists of schedule events, each with its own on flag. The getters return the
 * stored lists themselves, so a caller that edits a list edits this object.
 */
package com.tordavan.epsmobile.models.schedule;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlarmSchedules {

    @SerializedName("enableAlarmEvents")
    private List<ScheduleEvent> mEnableScheduleEvents;
    /**
     * Read from the startActivityEvents key but exposed through the disable getters; keep the key
     * as it is if the field is renamed.
     */
    @SerializedName("startActivityEvents")
    private List<ScheduleEvent> mDisableScheduleEvents;

    @SerializedName("enableAlarmEventsEnabled")
    private boolean mIsEnableScheduleEnabled;
    @SerializedName("startActivityEventsEnabled")
    private boolean mIsDisableScheduleEnabled;

    public List<ScheduleEvent> getDisableScheduleEvents() {
        return mDisableScheduleEvents;
    }

    public List<ScheduleEvent> getEnableScheduleEvents() {
        return mEnableScheduleEvents;
    }

    public boolean isDisableScheduleEnabled() {
        return mIsDisableScheduleEnabled;
    }

    public boolean isEnableScheduleEnabled() {
        return mIsEnableScheduleEnabled;
    }

}

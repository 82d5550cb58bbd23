/*
 * Request body that posts schedule events for a session. The list reference is kept as given, so
 * changes made to it after construction and before serialization are sent too.
 */
package com.tordavan.epsmobile.models.schedule;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlarmSchedulesPost {

    @SerializedName("idSession")
    private String mSessionId;

    @SerializedName("events")
    private List<ScheduleEvent> mEvents;

    public AlarmSchedulesPost(String sessionId, List<ScheduleEvent> events) {
        mSessionId = sessionId;
        mEvents = events;
    }

}

/*
 * One alarm-system event decoded from JSON, with a timestamp from date and a ServiceState from
 * mode. Its timestamp can be shifted by an offset, and sort orders a list of events by time
 * through SystemEventComparator.
 */
package com.tordavan.epsmobile.models.water;

import com.tordavan.epsmobile.models.global.ServiceState;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class SystemEvent {
    @SerializedName("date") long mTimestamp;
    @SerializedName("mode") ServiceState mMode;

    /**
     * Changes the stored value in place, so each call adds the offset again. For example, 1000
     * shifted twice by 3600 becomes 8200.
     */
    public void addTimeZoneOffset(long offset) {
        mTimestamp += offset;
    }

    public ServiceState getMode() {
        return mMode;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public void setMode(ServiceState mMode) {
        this.mMode = mMode;
    }

    public void setTimestamp(long mTimestamp) {
        this.mTimestamp = mTimestamp;
    }

    @Override
    public String toString() {
        return "SystemEvent{" +
                "mTimestamp=" + mTimestamp +
                ", mMode=" + mMode +
                '}';
    }

    /**
     * Sorts the caller's own list in place, oldest first, and returns it. The sort is stable for
     * equal timestamps.
     */
    public static List<SystemEvent> sort(List<SystemEvent> events) {
        Collections.sort(events, new SystemEventComparator());
        return events;
    }
}

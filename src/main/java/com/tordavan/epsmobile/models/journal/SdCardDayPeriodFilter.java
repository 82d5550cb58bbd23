/*
 * Holds a time-of-day window as two Calendars, of which only hour and minute are set or checked.
 * Three presets set and test fixed windows: 00:00 to 12:00, 12:00 to 23:59, and 00:00 to 23:59.
 * Each setter first resets its Calendar to epoch 0, so earlier values don't carry over.
 */
package com.tordavan.epsmobile.models.journal;

import java.util.Calendar;

public class SdCardDayPeriodFilter {

    Calendar hourStart;
    Calendar hourEnd;

    /**
     * Both ends start at the same instant, while every preset has distinct start and end times. A
     * new filter therefore matches none of the is checks until a setter runs.
     */
    public SdCardDayPeriodFilter() {
        hourStart = Calendar.getInstance();
        hourStart.setTimeInMillis(0);
        hourEnd = Calendar.getInstance();
        hourEnd.setTimeInMillis(0);
    }

    public Calendar getHourEnd() {
        return hourEnd;
    }

    public Calendar getHourStart() {
        return hourStart;
    }

    public boolean isAfternoon() {
        return hourStart.get(Calendar.HOUR_OF_DAY) == 12
                && hourStart.get(Calendar.MINUTE) == 0
                && hourEnd.get(Calendar.HOUR_OF_DAY) == 23
                && hourEnd.get(Calendar.MINUTE) == 59;
    }

    public boolean isEntireDay() {
        return hourStart.get(Calendar.HOUR_OF_DAY) == 0
                && hourStart.get(Calendar.MINUTE) == 0
                && hourEnd.get(Calendar.HOUR_OF_DAY) == 23
                && hourEnd.get(Calendar.MINUTE) == 59;
    }

    public boolean isMorning() {
        return hourStart.get(Calendar.HOUR_OF_DAY) == 0
                && hourStart.get(Calendar.MINUTE) == 0
                && hourEnd.get(Calendar.HOUR_OF_DAY) == 12
                && hourEnd.get(Calendar.MINUTE) == 0;
    }

    public void setAfternoon() {
        setHourStart(12,0);
        setHourEnd(23, 59);
    }

    public void setEntireDay() {
        setHourStart(0,0);
        setHourEnd(23, 59);
    }

    public void setHourEnd(int hour, int minute) {
        // The hour and minute are applied in the default time zone on top of the epoch date, so
        // the date part depends on that zone; the is checks ignore it.
        hourEnd.setTimeInMillis(0);
        hourEnd.set(Calendar.HOUR_OF_DAY, hour);
        hourEnd.set(Calendar.MINUTE, minute);
    }

    public void setHourStart(int hour, int minute) {
        hourStart.setTimeInMillis(0);
        hourStart.set(Calendar.HOUR_OF_DAY, hour);
        hourStart.set(Calendar.MINUTE, minute);
    }

    public void setMorning() {
        setHourStart(0,0);
        setHourEnd(12, 0);
    }
}

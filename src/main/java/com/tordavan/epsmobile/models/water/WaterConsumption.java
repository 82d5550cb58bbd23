package com.tordavan.epsmobile.models.water;

import fd.b_2;

import java.util.List;

public class WaterConsumption {
    /**
     * Both lists may be null and are returned uncopied, so callers share them.
     */
    @b_2("consumption") List<Consumption> mConsumptions;
    @b_2("alarmSystemEvent") List<SystemEvent> mSystemEvents;

    public List<Consumption> getConsumptions() {
        return mConsumptions;
    }

    public List<SystemEvent> getSystemEvents() {
        return mSystemEvents;
    }
}

package com.tordavan.epsmobile.models.temperature;

import json.JsonField;

import java.util.List;

/**
 * Model class for temperature summary
 */

public class TemperatureSummary {
    @JsonField("statements")
    List<TemperatureStatement> mTemperatureStatements;

    /**
     * Taken as sent and never derived from mTemperatureStatements. It may disagree with the list.
     */
    @JsonField("lastStatementDate")
    long mLastStatmentDate;

    public long getLastStatmentDate() {
        return mLastStatmentDate;
    }

    public List<TemperatureStatement> getTemperatureStatements() {
        return mTemperatureStatements;
    }

}

/*
 * Gson container for the temperature summary: the list of sensor statements plus the date of the
 * newest statement, each returned as stored.
 */
package com.tordavan.epsmobile.models.temperature;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model class for temperature summary
 */

public class TemperatureSummary {
    @SerializedName("statements")
    List<TemperatureStatement> mTemperatureStatements;

    /**
     * Read from the key lastStatementDate and left at 0 when that key is absent.
     */
    @SerializedName("lastStatementDate")
    long mLastStatmentDate;

    public long getLastStatmentDate() {
        return mLastStatmentDate;
    }

    public List<TemperatureStatement> getTemperatureStatements() {
        return mTemperatureStatements;
    }

}

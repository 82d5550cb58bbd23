/*
 * Orders Consumption readings by ascending timestamp; Long.compare avoids the overflow that a
 * subtraction could hit.
 */
package com.tordavan.epsmobile.models.water;

import java.util.Comparator;

public final class ConsumptionComparator implements Comparator<Consumption> {
    @Override
    public final int compare(Consumption day1, Consumption day2) {
        return Long.compare(day1.getTimestamp(), day2.getTimestamp());
    }
}

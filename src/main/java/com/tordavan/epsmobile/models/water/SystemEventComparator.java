/*
 * Orders SystemEvent objects by ascending timestamp, using Long.compare so that no subtraction can
 * overflow.
 */
package com.tordavan.epsmobile.models.water;

import java.util.Comparator;

public final class SystemEventComparator implements Comparator<SystemEvent> {
    @Override
    public final int compare(SystemEvent event1,
                             SystemEvent event2) {
        return Long.compare(event1.getTimestamp(), event2.getTimestamp());
    }
}

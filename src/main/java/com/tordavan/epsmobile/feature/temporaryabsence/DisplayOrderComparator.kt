package com.tordavan.epsmobile.feature.temporaryabsence

import com.tordavan.epsmobile.core.model.TemporaryAbsence

/**
 * DisplayOrderComparator compares temporary absences based on the display order of their type.
 */
internal class DisplayOrderComparator : Comparator<TemporaryAbsence> {

    override fun compare(first: TemporaryAbsence, second: TemporaryAbsence): Int {
        // A lower displayOrder sorts first; equal values return 0 and keep their order in a stable
        // sort.
        return compareValues(
            first.type.displayOrder,
            second.type.displayOrder,
        )
    }

}

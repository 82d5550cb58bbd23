package com.tordavan.epsmobile.feature.temporaryabsence

import com.tordavan.epsmobile.core.model.TemporaryAbsence

/**
 * AbsenceStartComparator compares temporary absences based on the start of their period.
 */
internal class AbsenceStartComparator : Comparator<TemporaryAbsence> {

    override fun compare(first: TemporaryAbsence, second: TemporaryAbsence): Int {
        // An earlier start sorts first; equal starts return 0 and keep their order in a stable
        // sort.
        return compareValues(
            first.dateRange.startDate,
            second.dateRange.startDate,
        )
    }

}

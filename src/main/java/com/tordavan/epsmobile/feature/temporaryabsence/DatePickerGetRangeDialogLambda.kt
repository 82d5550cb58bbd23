package com.tordavan.epsmobile.feature.temporaryabsence

import com.tordavan.epsmobile.core.model.TemporaryAbsence

// Forwards the picked range only when both its start and its end are set.
internal class DatePickerGetRangeDialogLambda(
    private val onDateSelected: (TemporaryAbsence.DateRange) -> Unit
) : (z1.c_2) -> Unit {
    override fun invoke(dateRange: z1.c_2) {
        // Nullable casts let an unset start or end end the call without throwing.
        val startDate = dateRange.a as Long?
        if (startDate != null) {
            val endDate = dateRange.b as Long? ?: return
            onDateSelected(TemporaryAbsence.DateRange(startDate, endDate))
        }
    }
}

package com.tordavan.epsmobile.feature.temporaryabsence

import androidx.core.util.Pair
import com.tordavan.epsmobile.core.model.TemporaryAbsence

// Forwards the picked range only when both its start and its end are set.
internal class DatePickerGetRangeDialogLambda(
    private val onDateSelected: (TemporaryAbsence.DateRange) -> Unit
) : (Pair<Long, Long>) -> Unit {
    override fun invoke(dateRange: Pair<Long, Long>) {
        // Nullable casts let an unset start or end end the call without throwing.
        val startDate = dateRange.first as Long?
        if (startDate != null) {
            val endDate = dateRange.second as Long? ?: return
            onDateSelected(TemporaryAbsence.DateRange(startDate, endDate))
        }
    }
}

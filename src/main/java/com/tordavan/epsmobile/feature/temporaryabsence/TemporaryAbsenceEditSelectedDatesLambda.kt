/*
 * Writes each date range it receives into the shared selected-dates state, replacing any earlier
 * value; it never writes null itself.
 */
package com.tordavan.epsmobile.feature.temporaryabsence

import androidx.compose.runtime.MutableState
import com.tordavan.epsmobile.core.model.TemporaryAbsence

internal class TemporaryAbsenceEditSelectedDatesLambda(
    private val selectedDates: MutableState<TemporaryAbsence.DateRange?>
) : (TemporaryAbsence.DateRange) -> Unit {
    override fun invoke(dateRange: TemporaryAbsence.DateRange) {
        selectedDates.value = dateRange
    }
}

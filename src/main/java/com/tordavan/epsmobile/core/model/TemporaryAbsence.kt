/*
 * Describes one temporary absence by id, date range, description and type; only the nested date
 * range is Parcelable.
 */
package com.tordavan.epsmobile.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

data class TemporaryAbsence(
    val id: Long,
    val dateRange: DateRange,
    val description: String,
    val type: Type
) {

    /**
     * displayOrder ranks the types for sorting: ongoing 0, future 1, past 2.
     */
    enum class Type(val displayOrder: Int) {
        ONGOING(0), FUTURE(1), PAST(2)
    }

    @Parcelize
    data class DateRange(
        val startDate: Long,
        val endDate: Long
    ) : Parcelable
}

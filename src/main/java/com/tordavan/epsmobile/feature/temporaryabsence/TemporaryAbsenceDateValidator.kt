/*
 * Makes a Material date picker reject days already covered by an absence range, and writes those
 * ranges to a Parcel and reads them back so the validator can be rebuilt.
 */
package com.tordavan.epsmobile.feature.temporaryabsence

import android.os.Parcel
import android.os.Parcelable
import com.tordavan.epsmobile.core.model.TemporaryAbsence
import com.google.android.material.datepicker.CalendarConstraints

class TemporaryAbsenceDateValidator(val absences: ArrayList<TemporaryAbsence.DateRange>) :
    CalendarConstraints.DateValidator {

    // A date is selectable only if it falls outside every existing absence range.
    override fun isValid(date: Long): Boolean {
        // Both ends are inclusive: with a range 1000..2000, dates 1000 and 2000 are rejected and
        // 2001 is accepted; an empty list accepts every date.
        return absences.none { absence -> date in absence.startDate..absence.endDate }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes before the entries, and createFromParcel reads them in that same order,
        // so both must change together.
        dest.writeInt(absences.size)
        absences.forEach { dest.writeParcelable(it, flags) }
    }

    class Creator : Parcelable.Creator<TemporaryAbsenceDateValidator> {
        override fun createFromParcel(parcel: Parcel): TemporaryAbsenceDateValidator {
            val size = parcel.readInt()
            val absences = ArrayList<TemporaryAbsence.DateRange?>(size)
            repeat(size) {
                val absence =
                    parcel.readParcelable<TemporaryAbsence.DateRange>(TemporaryAbsenceDateValidator::class.java.classLoader)
                absences.add(absence)
            }
            // Entries are stored as read, without filtering out nulls.
            @Suppress("UNCHECKED_CAST")
            return TemporaryAbsenceDateValidator(absences as ArrayList<TemporaryAbsence.DateRange>)
        }

        override fun newArray(size: Int): Array<TemporaryAbsenceDateValidator?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TemporaryAbsenceDateValidator> = Creator()
    }
}

package com.tordavan.epsmobile.features.appointment.views

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.CalendarConstraints
import java.util.Calendar
import java.util.TimeZone

/**
 * [CalendarConstraints.DateValidator] that accepts timestamps from midnight, in the default time zone,
 * one week from today onwards.
 */
class FutureWeekDateValidator : CalendarConstraints.DateValidator {
    override fun describeContents(): Int = 0

    /**
     * The validator holds no state, so nothing is written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nothing to do.
    }

    /**
     * The deadline is recomputed from the current time on every call. Called on a Monday at 15:00,
     * it is the next Monday at 00:00 local time.
     */
    override fun isValid(date: Long): Boolean {
        val deadline = Calendar.getInstance(TimeZone.getDefault()).run {
            // Set timestamp to today
            timeInMillis = System.currentTimeMillis()

            // Set time to 00:00:00
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)

            // Add 7 days to the date
            add(Calendar.DAY_OF_YEAR, 7)

            timeInMillis
        }
        // Inclusive: the deadline instant itself is accepted.
        return date >= deadline
    }

    companion object {
        /**
         * Reads nothing back, as [writeToParcel] writes nothing.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<FutureWeekDateValidator> {
            override fun createFromParcel(source: Parcel): FutureWeekDateValidator = FutureWeekDateValidator()

            override fun newArray(size: Int): Array<FutureWeekDateValidator?> = arrayOfNulls(size)
        }
    }
}

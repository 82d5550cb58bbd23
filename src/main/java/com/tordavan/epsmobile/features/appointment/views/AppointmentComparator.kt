/*
 * Orders appointments by date, earliest first. If the date type allows null, a null date sorts
 * before any set date.
 */
package com.tordavan.epsmobile.features.appointment.views

import com.tordavan.epsmobile.core.model.Appointment

class AppointmentComparator : Comparator<Appointment> {
    override fun compare(o1: Appointment, o2: Appointment): Int {
        return compareValues(o1.date, o2.date)
    }
}

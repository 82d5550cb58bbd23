package com.tordavan.epsmobile.features.appointment.views

import android.os.Parcel
import com.google.android.material.datepicker.CalendarConstraints
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Booking an appointment: the date picker offers days from one week on, also once its constraints went through a
 * parcel (as when the picker is restored after a rotation or a process death).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FutureWeekDateValidatorTest {

    @Test
    fun theDaysOfTheComingWeekStayBarredAfterThePickersConstraintsAreRestored() {
        val day = 86_400_000L
        val parcel = Parcel.obtain()
        parcel.writeParcelable(CalendarConstraints.Builder().setValidator(FutureWeekDateValidator()).build(), 0)
        parcel.setDataPosition(0)
        val restored = parcel.readParcelable<CalendarConstraints>(CalendarConstraints::class.java.classLoader)!!
        parcel.recycle()

        val now = System.currentTimeMillis()
        assertFalse(restored.dateValidator.isValid(now))
        assertTrue(restored.dateValidator.isValid(now + 8 * day))
    }
}

package com.tordavan.epsmobile.feature.temporaryabsence

import android.os.Parcel
import com.tordavan.epsmobile.core.model.TemporaryAbsence
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Declaring an absence: the range picker offers only days outside the upcoming absences, also once the picker's
 * constraints went through a parcel (as when the date picker dialog is shown or restored).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TemporaryAbsenceDateValidatorTest {

    @Test
    fun daysInsideAnUpcomingAbsenceCannotBePickedAfterTheParcelRoundTrip() {
        val day = 86_400_000L
        val validator = TemporaryAbsenceDateValidator(arrayListOf(TemporaryAbsence.DateRange(10 * day, 12 * day)))
        val parcel = Parcel.obtain()
        validator.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val restored = TemporaryAbsenceDateValidator.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        listOf(validator, restored).forEach {
            assertFalse(it.isValid(10 * day))
            assertFalse(it.isValid(12 * day))
            assertTrue(it.isValid(9 * day))
            assertTrue(it.isValid(13 * day))
        }
    }
}

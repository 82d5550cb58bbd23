/*
 * Checks Duration.getDuration, which turns a known duration name into its label and returns any
 * other value unchanged, null included.
 */
package com.tordavan.epsmobile.models.signo

import application.TestApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = TestApplication::class)
class DurationTest {
    @Test
    fun knownNameIsShownAsItsLabel() {
        // The upper-case names "WEEK" and "YEAR" map to the labels "Week" and "Year".
        assertEquals("Week", Duration.getDuration("WEEK"))
        assertEquals("Year", Duration.getDuration("YEAR"))
    }

    @Test
    fun otherValuesPassThroughUnchanged() {
        // The match is case-sensitive, so a lower-case name is not a known duration.
        assertEquals("day", Duration.getDuration("day"))
        // A null name gives null, not a label or an empty text.
        assertNull(Duration.getDuration(null))
    }
}

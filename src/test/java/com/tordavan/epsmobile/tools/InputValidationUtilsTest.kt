/*
 * Checks that a mobile number counts as valid while no country list is loaded, so validation does
 * not fail just because the list is missing.
 */
package com.tordavan.epsmobile.tools

import androidx.test.core.app.ApplicationProvider
import application.TestApplication
import com.tordavan.epsmobile.core.model.PhoneNumber
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A phone number is checked against the country that its prefix names in the country list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class InputValidationUtilsTest {

    @Test
    fun aMobileNumberIsValidBeforeTheCountryListWasLoaded() {
        // Empties the process-wide country list first, since an earlier test may have filled it.
        // After this, no country can be looked up from the "+33" prefix.
        CountriesManager.get().clear()
        // The number and its prefix are given separately; "-1" is the id.
        val number = PhoneNumber("-1", "612345678", "+33")
        assertEquals(
            InputValidationUtils.ValidationResult.VALID,
            InputValidationUtils.validatePhoneNumber(ApplicationProvider.getApplicationContext(), number, false),
        )
    }
}

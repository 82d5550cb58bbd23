/*
 * Checks that the pending-change view model picks its title from the protection mode in its saved
 * state: OFF gives the disable title, and PARTIAL gives the enable title.
 */
package com.tordavan.epsmobile.features.protection.view

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem
import com.tordavan.protection24.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The pending screen of a protection change says which way the change goes. */
@RunWith(RobolectricTestRunner::class)
class ProtectionChangePendingViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Builds the view model from a SavedStateHandle holding "toolbarTitle" and "mode" and reads
     * back only its title, so the toolbar text does not affect the check.
     */
    private fun titleFor(mode: SecuritySystem.State) =
        ProtectionChangePendingViewModel(SavedStateHandle(mapOf("toolbarTitle" to "t", "mode" to mode)), context).title

    @Test
    fun turningOffAndTurningOnHaveTheirOwnTitle() {
        assertEquals(context.getString(R.string.disable_protection_in_progress_title), titleFor(SecuritySystem.State.OFF))
        // PARTIAL counts as turning protection on, just as a full mode would.
        assertEquals(context.getString(R.string.enable_protection_in_progress_title), titleFor(SecuritySystem.State.PARTIAL))
    }
}

/*
 * Builds the real preferences data source over the DataStore from DataStoreModule and a plain
 * Moshi instance. It writes alert credits and reads canEnableIntervention's first value under
 * runBlocking after each write.
 */
package com.tordavan.epsmobile.features.protection.view

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import com.tordavan.epsmobile.core.datastore.UserSessionPreferencesDataSource
import com.tordavan.epsmobile.core.datastore.di.DataStoreModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Turning the protection on: the intervention option is offered only while some alert credit
 * (days or hours) remains.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeProtectionStartupOptionViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun interventionNeedsRemainingCredit() = runBlocking {
        val preferences = UserSessionPreferencesDataSource(DataStoreModule.providePreferencesDataStore(context), Moshi.Builder().build())
        val viewModel = ChangeProtectionStartupOptionViewModel(preferences)

        // With both credit parts null there is no credit, so intervention must not be offered.
        preferences.setAlertCredit(null, null)
        assertFalse(viewModel.canEnableIntervention.first())

        // A zero first part with 5 in the second part still counts as remaining credit, because
        // one positive part is enough.
        preferences.setAlertCredit(0, 5)
        assertTrue(viewModel.canEnableIntervention.first())
    }
}

/*
 * Builds ApplicationPreferencesDataSource on the DataStore that DataStoreModule provides, then
 * writes and reads values through its flows. To check the migration that runs on first open, it
 * fills the legacy SharedPreferences file named after the package. The third test writes to the
 * same application_preferences file through its own DataStore and cancels that store's scope
 * before the module's store opens the file.
 */
package com.tordavan.epsmobile.core.datastore

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import com.tordavan.epsmobile.core.datastore.di.DataStoreModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The application preferences DataStore: the values written through ApplicationPreferencesDataSource
 * come back, and the first open moves the legacy SharedPreferences values in.
 */
@RunWith(RobolectricTestRunner::class)
class ApplicationPreferencesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The package name plus _preferences is the legacy file that the migration reads from.
     */
    private val legacy get() = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    private fun dataSource() =
        ApplicationPreferencesDataSource(DataStoreModule.providePreferencesDataStore(context), Moshi.Builder().build())

    @Test
    fun writtenValuesAreReadBack() = runBlocking {
        val prefs = dataSource()
        prefs.setEncryptedPasswords(mapOf("alice" to "x1", "bob" to "y2"))
        prefs.setInstalledFromPlayStore()
        // The JavaCompat setter takes epoch milliseconds as a Long, and lastConnectionDateFlow
        // gives the same number back.
        prefs.setLastConnectionDateJavaCompat(1_700_000_000_000L)

        assertEquals(mapOf("alice" to "x1", "bob" to "y2"), prefs.encryptedPasswordsFlow.first())
        assertTrue(prefs.installedFromPlayStoreFlow.first())
        assertEquals(1_700_000_000_000L, prefs.lastConnectionDateFlow.first())

        // A second write replaces the whole map.
        prefs.setEncryptedPasswords(mapOf("carol" to "z3"))
        assertEquals(mapOf("carol" to "z3"), prefs.encryptedPasswordsFlow.first())
    }

    @Test
    fun legacyValuesAreMigratedAndRemoved() = runBlocking {
        legacy.edit()
            .putBoolean("installedFromPlaystore", true)
            .putLong("lastConnectionTimestamp", 42L)
            .putString("encrpytedPasswords", "{\"alice\":\"x1\"}")
            .putString("unrelated", "kept")
            .commit()

        val prefs = dataSource()

        assertTrue(prefs.installedFromPlayStoreFlow.first())
        assertEquals(42L, prefs.lastConnectionDateFlow.first())
        assertEquals(mapOf("alice" to "x1"), prefs.encryptedPasswordsFlow.first())
        assertFalse(legacy.contains("lastConnectionTimestamp"))
        assertFalse(legacy.contains("encrpytedPasswords"))
        assertEquals("kept", legacy.getString("unrelated", null))
    }

    @Test
    fun migrationKeepsValuesAlreadyInTheDataStore() = runBlocking {
        // A value written before the migration ran (no version stored yet).
        val job = SupervisorJob()
        // A second DataStore on the same file. DataStore forbids two active instances for one
        // file, so its job is cancelled before dataSource opens the module's store.
        val earlier = PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + job)) {
            context.preferencesDataStoreFile("application_preferences")
        }
        earlier.edit { it[AppPreferenceKeys.lastConnectionDateKey] = 999L }
        job.cancelAndJoin()
        legacy.edit().putLong("lastConnectionTimestamp", 42L).putBoolean("installedFromPlaystore", true).commit()

        val prefs = dataSource()

        // 999 survives because the migration does not overwrite a key already in the store, yet
        // installedFromPlaystore, which the store lacks, is still moved in.
        assertEquals(999L, prefs.lastConnectionDateFlow.first())
        assertTrue(prefs.installedFromPlayStoreFlow.first())
    }
}

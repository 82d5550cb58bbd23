/*
 * Shared DataStore helpers: a time zone choice that prefers the logged-in account's zone, and a
 * factory for the user-session preferences store.
 */
package com.tordavan.epsmobile.core.datastore.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import com.tordavan.epsmobile.EpsApplication
import java.time.ZoneId

object DataStoreProviders {
    /**
     * Falls back to the device zone when nobody is logged in or the login has no time zone.
     */
    fun currentZoneId(): ZoneId =
        EpsApplication.loginInfo?.timeZone?.toZoneId() ?: ZoneId.systemDefault()

    /**
     * Corrupted file content is replaced with empty preferences instead of making reads fail.
     */
    fun createUserSessionPreferencesDataStore(
        context: Context,
    ): DataStore<Preferences> =
        PreferenceDataStoreFactory.create(
            corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
            produceFile = { context.preferencesDataStoreFile("user_preferences") },
        )
}

package com.tordavan.epsmobile.core.datastore.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

object DataStoreModule {
    /**
     * Each call builds a new DataStore on "application_preferences". Callers must keep a single
     * instance, because two active instances on one file fail.
     */
    fun providePreferencesDataStore(context: Context): DataStore<Preferences> =
        ApplicationPreferencesDataStoreFactory.providesApplicationPreferencesDataStore(context)
}

package com.tordavan.epsmobile.core.datastore.di;

import android.content.Context;

import androidx.datastore.preferences.core.PreferenceDataStore;

import com.tordavan.epsmobile.core.datastore.migrations.InitialMigrationKt;

import collections.CollectionExtensions;
import datastore.corruption.DataStoreCorruptionHandler;
import providers.ValueProvider;

public final class ApplicationPreferencesDataStoreFactory implements ValueProvider {

    /**
     * Combines a corruption handler, a migration list holding only the initial migration, and a
     * callback bound to the given context.
     */
    public static PreferenceDataStore providesApplicationPreferencesDataStore(Context context) {
        return androidx.datastore.preferences.core.a_2.b(new DataStoreCorruptionHandler<>(DataStoreModule$providesApplicationPreferencesDataStore$1.INSTANCE),
                CollectionExtensions.listOf(InitialMigrationKt.createInitialMigration(context)),
                new DataStoreModule$providesApplicationPreferencesDataStore$2(context), 4);
    }
}

/*
 * Builds the application's preferences DataStore from a context, wiring in a corruption handler,
 * one initial migration and the file location.
 */
package com.tordavan.epsmobile.core.datastore.di;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.datastore.preferences.core.Preferences;

import com.tordavan.epsmobile.core.datastore.migrations.InitialMigrationKt;

import kotlin.collections.CollectionsKt;
import providers.ValueProvider;

public final class ApplicationPreferencesDataStoreFactory implements ValueProvider {

    public static DataStore<Preferences> providesApplicationPreferencesDataStore(Context context) {
        // A corrupt file has its contents replaced with what
        // ApplicationPreferencesCorruptionHandler supplies. The single migration in the list runs
        // before the store serves its first data.
        return PreferenceDataStoreFactory.INSTANCE.create(new ReplaceFileCorruptionHandler<>(ApplicationPreferencesCorruptionHandler.INSTANCE),
                CollectionsKt.listOf(InitialMigrationKt.createInitialMigration(context)),
                new ApplicationPreferencesProduceFile(context));
    }
}

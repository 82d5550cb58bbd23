package com.tordavan.epsmobile.core.datastore.migrations

import android.content.Context
import androidx.datastore.migrations.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import com.tordavan.epsmobile.core.datastore.AppPreferenceKeys

/**
 * Legacy names may differ from the new key names. A value is copied only if it is an instance of
 * the listed type.
 */
private val migrationMappings: List<MigrationMapping<out Any>> = listOf(
    MigrationMapping("isNotificationPermissionDenied", Boolean::class, AppPreferenceKeys.notificationPermissionDeniedKey),
    MigrationMapping("installedFromPlaystore", Boolean::class, AppPreferenceKeys.installedFromPlaystoreKey),
    MigrationMapping("lastConnectionTimestamp", Long::class, AppPreferenceKeys.lastConnectionDateKey),
    MigrationMapping("encrpytedPasswords", String::class, AppPreferenceKeys.encryptedPasswordsKey)
)

/**
 * DataStore migration for legacy SharedPreferences. It runs while the stored version number is below 1
 * and sets the version number to 1 when finished.
 */
fun createInitialMigration(context: Context): SharedPreferencesMigration<Preferences> {

    // This is the default SharedPreferences file name: the package name plus "_preferences".
    val legacyPrefsName = context.packageName + "_preferences"

    // Legacy SharedPreferences keys to migrate
    val legacyPrefNames = migrationMappings.map { it.legacyName }.toSet()

    // Only the listed legacy names are read. They are removed from the legacy file after migration
    // succeeds.
    return SharedPreferencesMigration(
        context,
        legacyPrefsName,
        legacyPrefNames,
        shouldRunMigration = { dataStorePrefs -> (dataStorePrefs[AppPreferenceKeys.versionKey] ?: 0) < 1 },
        migrate = { sharedPrefsView, dataStorePrefs ->

            // Legacy names whose new keys are already present in DataStore
            val existingLegacyKeyNames = dataStorePrefs.asMap().keys.mapNotNull { legacyKey ->
                migrationMappings.find { (_, _, newKey) ->
                    newKey.name == legacyKey.name
                }?.legacyName
            }

            val filteredLegacyPrefs = sharedPrefsView
                .getAll()
                .minus(existingLegacyKeyNames)

            val updatedPrefs = dataStorePrefs.toMutablePreferences()

            filteredLegacyPrefs.forEach { (legacyKey, legacyValue) ->
                val mapping = migrationMappings.find { it.legacyName == legacyKey && it.type.isInstance(legacyValue) }
                // Null values and values of an unexpected type are skipped instead of failing the
                // migration.
                if (legacyValue != null && mapping != null) {
                    // This unchecked cast holds because isInstance has already matched the value
                    // to the key's type.
                    updatedPrefs[mapping.newPref as Preferences.Key<Any>] = legacyValue
                }
            }

            // update the version to 1 so DataStore knows to not run migration again.
            updatedPrefs[AppPreferenceKeys.versionKey] = 1

            // Convert from MutablePreferences back to read-only Preferences
            updatedPrefs.toPreferences()
        }
    )
}

/*
 * Typed DataStore keys for application-wide settings; the legacy SharedPreferences migration fills
 * four of them and records completion through the version key.
 */
package com.tordavan.epsmobile.core.datastore

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

object AppPreferenceKeys {
    /**
     * The legacy migration runs while this is absent or below 1, then sets it to 1.
     */
    val versionKey = intPreferencesKey("version")
    val notificationPermissionDeniedKey =
        booleanPreferencesKey("isNotificationPermissionDenied")
    val installedFromPlaystoreKey = booleanPreferencesKey("isInstalledFromPlaystore")
    val lastConnectionDateKey = longPreferencesKey("lastConnectionDate")
    val encryptedPasswordsKey = stringPreferencesKey("encryptedPasswords")
}

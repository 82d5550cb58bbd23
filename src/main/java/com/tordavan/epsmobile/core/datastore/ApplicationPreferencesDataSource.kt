/*
 * Persists app-level settings in a Preferences DataStore: a Play Store install flag, a last
 * connection timestamp, and a map of encrypted passwords stored as one JSON string through Moshi.
 * Each value is read through a Flow mapped from dataStore.data, which substitutes a default when
 * the key is absent. Values are written through dataStore.edit, and the timestamp writer blocks so
 * that callers outside coroutines can use it.
 */
package com.tordavan.epsmobile.core.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

class ApplicationPreferencesDataSource(
    val dataStore: DataStore<Preferences>,
    val moshi: Moshi,
) {

    init {
        dataStore.data
    }

    val installedFromPlayStoreFlow: Flow<Boolean> =
        dataStore.data.map {
            it[AppPreferenceKeys.installedFromPlaystoreKey] ?: false
        }
    val lastConnectionDateFlow: Flow<Long> =
        dataStore.data.map {
            it[AppPreferenceKeys.lastConnectionDateKey] ?: 0L
        }
    
    val encryptedPasswordsFlow: Flow<Map<String, String>> =
        dataStore.data.map {
            // An absent key falls back to an empty JSON object, so the flow emits an empty map
            // instead of failing.
            val storedPasswords = it[AppPreferenceKeys.encryptedPasswordsKey] ?: "{}"
            val type = Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
            val jsonAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(type)
            jsonAdapter.fromJson(storedPasswords) ?: emptyMap()
        }

    suspend fun setEncryptedPasswords(passwords: Map<String, String>) {
        dataStore.edit { preferences ->
            val type = Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
            val jsonAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(type)
            // The whole map is serialized and replaces the stored value, so any entry left out of
            // passwords is dropped.
            val jsonPasswords = jsonAdapter.toJson(passwords)
            preferences[AppPreferenceKeys.encryptedPasswordsKey] = jsonPasswords
        }
    }

    suspend fun setInstalledFromPlayStore() {
        dataStore.edit { preferences ->
            preferences[AppPreferenceKeys.installedFromPlaystoreKey] = true
        }
    }

    /**
     * runBlocking holds the calling thread until the edit has been written.
     */
    fun setLastConnectionDateJavaCompat(date: Long) {
        // Blocking variant so the date can be stored from Java callers
        runBlocking {
            dataStore.edit { preferences ->
                preferences[AppPreferenceKeys.lastConnectionDateKey] = date
            }
        }
    }
}

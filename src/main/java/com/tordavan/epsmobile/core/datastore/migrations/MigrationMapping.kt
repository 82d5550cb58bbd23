/*
 * Links a legacy SharedPreferences name, its expected value type and its DataStore key.
 */
package com.tordavan.epsmobile.core.datastore.migrations

import androidx.datastore.preferences.core.Preferences
import kotlin.reflect.KClass

data class MigrationMapping<T : Any>(
    val legacyName: String,
    val type: KClass<T>,
    val newPref: Preferences.Key<T>
)

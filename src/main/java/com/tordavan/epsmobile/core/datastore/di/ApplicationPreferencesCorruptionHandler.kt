/*
 * Fallback for unreadable application preferences, written as a plain function object.
 */
package com.tordavan.epsmobile.core.datastore.di

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

// Replaces corrupted application preferences with empty ones
internal object ApplicationPreferencesCorruptionHandler : (CorruptionException) -> Preferences {
    /**
     * The exception is ignored, so every previously stored value is lost.
     */
    override fun invoke(ex: CorruptionException): Preferences = emptyPreferences()
}

/*
 * Supplies the application preferences file lazily, as the function DataStore calls to locate its
 * backing file.
 */
package com.tordavan.epsmobile.core.datastore.di

import android.content.Context
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File

internal class ApplicationPreferencesProduceFile(
    private val context: Context
) : () -> File {
    override fun invoke(): File =
        context.preferencesDataStoreFile("application_preferences")
}

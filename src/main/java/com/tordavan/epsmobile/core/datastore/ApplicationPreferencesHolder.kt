/*
 * Exposes an ApplicationPreferencesDataSource to code that holds this interface.
 */
package com.tordavan.epsmobile.core.datastore

interface ApplicationPreferencesHolder {
    fun getPreferencesDataSource(): ApplicationPreferencesDataSource
}

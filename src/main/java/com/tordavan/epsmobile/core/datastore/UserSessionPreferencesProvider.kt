/*
 * Gives callers access to the user-session preferences data source.
 */
package com.tordavan.epsmobile.core.datastore

interface UserSessionPreferencesProvider {
    fun getUserSessionPreferencesDataSource(): UserSessionPreferencesDataSource
}

/*
 * Declares persistence of the residence preferences record: save it, load it, or observe it as a
 * nullable Flow, and update the absence flags and the GPS and photo-upload timestamps.
 */
package com.tordavan.epsmobile.database.dao

import kotlinx.coroutines.flow.Flow
import residence.ResidenceEntity

interface PreferencesDao {

    suspend fun savePreferences(preferences: ResidenceEntity)

    suspend fun loadPreferences(): ResidenceEntity?

    fun observePreferences(): Flow<ResidenceEntity?>

    suspend fun setFlags(hasTemporaryAbsence: Boolean, hasPlanningTemporaryAbsences: Int)

    suspend fun updateLastDateGps(timestamp: Long)

    suspend fun updateLastDateUploadPhoto(timestamp: Long)

}

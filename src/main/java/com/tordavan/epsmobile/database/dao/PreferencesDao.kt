package com.tordavan.epsmobile.database.dao

import kotlinx.coroutines.flow.Flow
import residence.ResidenceEntity

interface PreferencesDao {

    suspend fun savePreferences(preferences: ResidenceEntity)

    /**
     * The return is nullable, so callers must handle the case where no ResidenceEntity has been
     * saved.
     */
    suspend fun loadPreferences(): ResidenceEntity?

    fun observePreferences(): Flow<ResidenceEntity>

    suspend fun setFlags(isEnabled: Boolean, flags: Int)

    suspend fun setTimestamp(timestamp: Long)

    suspend fun deleteById(id: Long)

}

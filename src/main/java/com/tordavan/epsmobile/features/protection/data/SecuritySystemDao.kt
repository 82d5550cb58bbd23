/*
 * Room access to the security_system table through a one-shot read, LiveData and Flow observers, a
 * full-row insert and a mode-only update. SecuritySystemDaoImpl implements it.
 */
package com.tordavan.epsmobile.features.protection.data

import androidx.lifecycle.LiveData
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem.State
import kotlinx.coroutines.flow.Flow

interface SecuritySystemDao {
    fun observeSystem(): LiveData<SecuritySystem?>

    suspend fun getSystem(): SecuritySystem?

    suspend fun insertSystem(securitySystem: SecuritySystem)

    suspend fun updateState(state: State)

    fun observeSystemFlow(): Flow<SecuritySystem?>
}

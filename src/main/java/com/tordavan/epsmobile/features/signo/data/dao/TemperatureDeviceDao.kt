/*
 * Declares the Room access to temperature_devices: observeAll emits the full table again after
 * each change, getAll reads it once, and insertAll writes a batch.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tordavan.epsmobile.features.signo.data.model.entities.common.TemperatureDevice
import kotlinx.coroutines.flow.Flow

@Dao
interface TemperatureDeviceDao {
    @Query("SELECT * FROM temperature_devices")
    fun observeAll(): Flow<List<TemperatureDevice>>

    @Query("SELECT * FROM temperature_devices")
    suspend fun getAll(): List<TemperatureDevice>

    /**
     * A device that clashes with an existing row's key replaces that row instead of failing the
     * batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<TemperatureDevice>)
}

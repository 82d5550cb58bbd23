/*
 * Room DAO for the cached homepage response and the shutter state. Both inserts replace an
 * existing row with the same key. The homepage is read only from the row whose timestamp is 1, as
 * a one-shot suspend read, a Flow or LiveData. The shutter state is read only from the row with id
 * 1.
 */
package com.tordavan.epsmobile.features.home.data.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tordavan.epsmobile.features.home.data.model.HomepageResponse
import com.tordavan.epsmobile.features.home.data.model.ShuttersState
import kotlinx.coroutines.flow.Flow

@Dao
interface HomepageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertHomepage(
        homepage: HomepageResponse,
    )

    @Query("SELECT homepage FROM homepage WHERE timestamp = 1")
    fun observeHomepage(): Flow<HomepageResponse?>

    @Query("SELECT * FROM homepage WHERE timestamp = 1")
    suspend fun getHomepage(): HomepageResponse?

    @Query("SELECT * FROM shutter_state WHERE id = 1")
    suspend fun getShuttersState(): ShuttersState?

    @Query("SELECT * FROM homepage WHERE timestamp = 1")
    fun getHomepageSource(): LiveData<HomepageResponse?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertShuttersState(
        shuttersState: ShuttersState,
    )

    @Query("DELETE FROM shutter_state")
    suspend fun deleteShuttersState()
}

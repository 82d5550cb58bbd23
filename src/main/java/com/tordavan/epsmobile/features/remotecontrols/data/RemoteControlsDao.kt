/*
 * Declares Room access to remote_controls: a bulk insert that overwrites conflicting rows, a
 * single-row update, clearing, and a Flow of all rows that re-emits when the table changes.
 */
package com.tordavan.epsmobile.features.remotecontrols.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.tordavan.epsmobile.features.remotecontrols.data.model.entities.RemoteControl
import kotlinx.coroutines.flow.Flow

@Dao
interface RemoteControlsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(remoteControls: List<RemoteControl>)

    @Update
    suspend fun update(remoteControl: RemoteControl)

    @Query("DELETE FROM remote_controls")
    fun deleteAll()

    @Query("SELECT * FROM remote_controls")
    fun observeAll(): Flow<List<RemoteControl>>

    // Clears the table and stores the given remotes in one transaction
    @Transaction
    suspend fun replaceAll(remotes: List<RemoteControl>) {
        // The delete must run before the insert inside the transaction, so the table ends up
        // holding exactly the given list.
        deleteAll()
        insertAll(remotes)
    }
}

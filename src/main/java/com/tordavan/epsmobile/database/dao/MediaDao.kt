/*
 * Declares Room access to the medias table: observable newest-first lists, either all rows or
 * filtered by place and type, plus insert, upsert, delete and a non-suspending clear.
 */
package com.tordavan.epsmobile.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tordavan.epsmobile.database.model.MediaEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface MediaDao {

    /**
     * Both place and type must match, and rows are sorted by date descending, so the newest media
     * comes first in each emitted list.
     */
    @Query("SELECT * FROM medias WHERE place = :place AND type = :type ORDER BY date DESC")
    fun observeByPlaceAndType(place: String, type: MediaEntity.Type): Flow<List<MediaEntity>>

    @Query("SELECT * FROM medias ORDER BY date DESC")
    fun observeAll(): Flow<List<MediaEntity>>

    /**
     * ABORT makes insert fail when the row conflicts with an existing one, whereas upsert replaces
     * that row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(media: MediaEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(media: MediaEntity)

    @Delete
    suspend fun delete(media: MediaEntity)

    @Query("DELETE FROM medias")
    fun clear()
}

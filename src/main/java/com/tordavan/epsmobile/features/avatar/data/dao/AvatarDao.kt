/*
 * Room access to the avatars table: inserts that overwrite rows with the same key, reads of the
 * whole table as a list or as an observed Flow, deletes, and a replace of all rows.
 */
package com.tordavan.epsmobile.features.avatar.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.tordavan.epsmobile.features.avatar.data.entities.Avatar
import com.tordavan.epsmobile.features.common.data.model.DeviceType
import kotlinx.coroutines.flow.Flow

@Dao
interface AvatarDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun insertAll(avatars: List<Avatar>)

  @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun insert(avatar: Avatar)

  @Query("SELECT * FROM avatars") fun observeAll(): Flow<List<Avatar>>

  @Query("DELETE FROM avatars") suspend fun deleteAll()

  @Query("SELECT * FROM avatars") suspend fun getAll(): List<Avatar>

  @Query("DELETE FROM avatars WHERE id=:id AND type=:type")
  suspend fun deleteByIdAndType(id: Long, type: DeviceType)

  /**
   * The delete and the insert run in one transaction, so the emptied table is never committed on
   * its own.
   */
  @Transaction
  suspend fun replaceAll(list: ArrayList<Avatar>) {
    deleteAll()
    insertAll(list)
  }
}

/*
 * Declares Room access to the smartphone table: a one-shot read of all rows, an observable read
 * that re-emits after the table changes, and list inserts that replace conflicting rows.
 */
package com.tordavan.epsmobile.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tordavan.epsmobile.database.model.SmartphoneEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SmartphoneDao {

    @Query("SELECT * FROM smartphone")
    fun observeAll(): Flow<List<SmartphoneEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<SmartphoneEntity>)

    @Query("SELECT * FROM smartphone")
    suspend fun getAll(): List<SmartphoneEntity>
}

/*
 * Declares the keyboard_codes operations: single and batch upserts, a full clear, a single-row
 * delete, and two reads sorted by ascending index. One read returns a list once, and the other is
 * a Flow that re-emits on change.
 */
package com.tordavan.epsmobile.features.keyboardcodes.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCode
import kotlinx.coroutines.flow.Flow

@Dao
interface KeyboardCodeDao {

    /**
     * A row whose key matches an existing one overwrites it instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(keyboardCode: KeyboardCode)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(keyboardCodes: List<KeyboardCode>)

    @Query("DELETE FROM keyboard_codes")
    fun deleteAll()

    @Query("SELECT * FROM keyboard_codes ORDER BY `index` ASC")
    suspend fun getAll(): List<KeyboardCode>

    @Transaction // Ensures the delete and insert act as a single atomic operation!
    suspend fun replaceAll(keyboardCodes: List<KeyboardCode>) {
        deleteAll()
        insertAll(keyboardCodes)
    }

    @Delete
    suspend fun delete(keyboardCode: KeyboardCode)

    @Query("SELECT * FROM keyboard_codes ORDER BY `index` ASC")
    fun observeAll(): Flow<List<KeyboardCode>>
}

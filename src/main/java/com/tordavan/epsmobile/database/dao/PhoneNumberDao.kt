package com.tordavan.epsmobile.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.tordavan.epsmobile.database.model.PhoneNumberEntity

/**
 * DAO (Data Access Object) for PhoneNumber records.
 */
@Dao
interface PhoneNumberDao {

    /**
     * Insert a list of phone numbers into the database.
     * Uses OnConflictStrategy.REPLACE.
     *
     * @param numbers List of phone numbers to insert
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(numbers: List<PhoneNumberEntity>)

    /**
     * Get all phone numbers from the database.
     *
     * @return List of all phone numbers
     */
    @Query("SELECT * FROM phone_numbers")
    suspend fun getAll(): List<PhoneNumberEntity>

    /**
     * Get the mobile phone numbers from the database.
     *
     * @return List of mobile phone numbers
     */
    @Query("SELECT * FROM phone_numbers WHERE isMobile = 1")
    suspend fun getAllNumbers(): List<PhoneNumberEntity>

    /**
     * Delete all phone numbers from the database.
     */
    @Query("DELETE FROM phone_numbers")
    suspend fun deleteAll()

    /**
     * Atomic operation to clear all phone numbers and insert new ones.
     * Updates within a transaction as to ensure consistency.
     */
    @Transaction
    suspend fun replaceAll(numbers: List<PhoneNumberEntity>) {
        // Without this delete, numbers dropped from the new list would survive, because REPLACE
        // only overwrites rows sharing an id. The transaction hides the empty table between the
        // two steps from readers.
        deleteAll()
        // Passing an empty list clears all stored numbers.
        insertAll(numbers)
    }
}

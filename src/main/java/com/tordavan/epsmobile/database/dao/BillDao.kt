package com.tordavan.epsmobile.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.tordavan.epsmobile.database.model.BillEntity

/**
 * DAO (Data Access Object) for Bill records.
 * Provides database operations for storing and retrieving bills from local storage.
 */
@Dao
interface BillDao {

    /**
     * Replace all bills in the database with the provided list.
     * This deletes all existing bills and inserts the new ones in a single transaction.
     * 
     * @param bills List of bills to insert
     */
    @Transaction
    suspend fun replaceAll(bills: List<BillEntity>) {
        // Deleting first removes bills missing from the new list, since REPLACE in insertAll only
        // overwrites rows with the same id. @Transaction commits both steps together, so readers
        // never see the empty table between them.
        deleteAll()
        // An empty list leaves the table empty, and hasAny then returns false.
        insertAll(bills)
    }

    /**
     * Get all bills from the database, ordered by date descending.
     * 
     * @return List of all bills, sorted by date (newest first)
     */
    @Query("SELECT * FROM bills ORDER BY date DESC")
    suspend fun getAll(): List<BillEntity>

    /**
     * Check if any bills exist in the database.
     * 
     * @return true if at least one bill exists, false otherwise
     */
    @Query("SELECT COUNT(*) > 0 FROM bills")
    suspend fun hasAny(): Boolean

    /**
     * Insert a list of bills into the database.
     * Used internally by replaceAll.
     * 
     * @param bills List of bills to insert
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(bills: List<BillEntity>)

    /**
     * Delete all bills from the database.
     * Used internally by replaceAll.
     */
    @Query("DELETE FROM bills")
    suspend fun deleteAll()
}

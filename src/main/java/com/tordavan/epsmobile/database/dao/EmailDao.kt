/*
 * Declares Room access to the emails table: read all rows, insert while replacing conflicting
 * rows, delete all rows, and replaceAll, which clears and then inserts.
 */
package com.tordavan.epsmobile.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.tordavan.epsmobile.database.model.EmailEntity

@Dao
interface EmailDao {

    /**
     * Running clear before insertAll in one transaction means a failed insert also rolls back the
     * delete.
     */
    @Transaction
    suspend fun replaceAll(items: ArrayList<EmailEntity>) {
        clear()
        insertAll(items)
    }

    @Query("SELECT * FROM emails")
    suspend fun getAll(): List<EmailEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<EmailEntity>)

    @Query("DELETE FROM emails")
    fun clear()
}

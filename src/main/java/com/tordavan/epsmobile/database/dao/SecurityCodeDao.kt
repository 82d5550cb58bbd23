/*
 * Declares Room access to the security_code table, where rows are looked up by their type. It
 * provides replace-on-conflict inserts, a lookup by type, a count check, an observable list, and
 * an atomic replace. Because replace clears the table first, codes missing from the new list are
 * removed.
 */
package com.tordavan.epsmobile.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.tordavan.epsmobile.database.model.SecurityCodeEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SecurityCodeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<SecurityCodeEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: SecurityCodeEntity)


    /**
     * Returns null when no row has the given type.
     */
    @Query("SELECT * FROM security_code WHERE type = :type")
    suspend fun getByType(type: SecurityCodeEntity.Type): SecurityCodeEntity?

    @Query("SELECT COUNT(*) FROM security_code")
    suspend fun hasCodes(): Boolean

    @Query("SELECT * FROM security_code")
    fun observeAll(): Flow<List<SecurityCodeEntity>>

    /**
     * The transaction makes the delete and the insert commit or roll back together.
     */
    @Transaction
    suspend fun replace(values: List<SecurityCodeEntity>) {
        clear()
        insertAll(values)
    }

    @Query("DELETE FROM security_code")
    suspend fun clear()
}

/*
 * Declares Room access to signo_ip_link_rules: flows over all rows or one id, single and bulk
 * inserts that replace a row with the same id, and a full replacement done in one transaction.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.tordavan.epsmobile.features.signo.data.model.entities.IpLinkRule
import kotlinx.coroutines.flow.Flow

@Dao
interface IpLinkRuleDao {
    @Query("SELECT * FROM signo_ip_link_rules")
    fun observeAll(): Flow<List<IpLinkRule>>

    /**
     * The delete runs before the insert, inside one transaction. If the insert throws, the delete
     * is rolled back with it.
     */
    @Transaction
    suspend fun replaceAll(rules: List<IpLinkRule>) {
        deleteAll()
        insertAll(rules)
    }

    @Query("DELETE FROM signo_ip_link_rules")
    suspend fun deleteAll()


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(rules: List<IpLinkRule>)

    /**
     * Emits null while no row has this id.
     */
    @Query("SELECT * FROM signo_ip_link_rules WHERE id=:id")
    fun observeById(id: Long): Flow<IpLinkRule?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(rule: IpLinkRule)
}

/*
 * Room DAO for paging remote keys: batch upsert, lookup of the key stored for one message id, and
 * deletion of all keys before a refresh.
 */
package com.tordavan.epsmobile.features.messages.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.ArrayList
import remotekeys.MessageRemoteKey

@Dao
interface MessageRemoteKeysDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(remoteKeys: ArrayList<MessageRemoteKey>)

    @Query("SELECT * FROM message_remote_keys WHERE messageId = :messageId")
    suspend fun getByMessageId(messageId: Long): MessageRemoteKey?

    @Query("DELETE FROM message_remote_keys")
    suspend fun clearAll()
}

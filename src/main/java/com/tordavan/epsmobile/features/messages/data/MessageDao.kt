/*
 * Room DAO for the messages table with upserts, lookup by id, a newest-first paging source,
 * deletes, and a row count that the remote mediator reads on start.
 */
package com.tordavan.epsmobile.features.messages.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tordavan.epsmobile.features.messages.data.entities.MessageEntity
import java.util.ArrayList

@Dao
interface MessageDao {

    /**
     * REPLACE means a message whose key already exists is overwritten instead of causing a
     * failure.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(message: MessageEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(messages: ArrayList<MessageEntity>)

    @Query("SELECT * FROM messages WHERE id = :id")
    suspend fun getById(id: Long): MessageEntity?

    @Query("SELECT * FROM messages ORDER BY date DESC")
    fun pagingSource(): MessagePagingSource

    @Query("DELETE FROM messages")
    suspend fun clearAll()

    @Delete
    suspend fun delete(message: MessageEntity)

    @Query("SELECT COUNT(*) FROM messages")
    suspend fun count(): Int
}

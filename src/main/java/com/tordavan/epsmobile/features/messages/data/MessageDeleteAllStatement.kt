/*
 * Supplies the SQL for a shared, reusable statement that deletes every row in messages; clearAll
 * acquires and releases it.
 */
package com.tordavan.epsmobile.features.messages.data

import androidx.room.SharedSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl

class MessageDeleteAllStatement(database: AppDatabase_Impl) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String {
        val _query: String = "DELETE FROM messages"
        return _query
    }
}

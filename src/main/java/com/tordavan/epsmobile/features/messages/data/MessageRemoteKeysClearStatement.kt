/*
 * Reusable shared statement that deletes every row of message_remote_keys, run by the remote keys
 * DAO's clearAll.
 */
package com.tordavan.epsmobile.features.messages.data

import androidx.room.SharedSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl

public class MessageRemoteKeysClearStatement(
  database: AppDatabase_Impl,
) : SharedSQLiteStatement(database) {
  protected override fun createQuery(): String = "DELETE FROM message_remote_keys"
}

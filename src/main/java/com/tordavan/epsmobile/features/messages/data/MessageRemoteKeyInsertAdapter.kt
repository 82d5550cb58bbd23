/*
 * Upserts MessageRemoteKey rows that map a message id to the page offsets before and after it; a
 * conflicting row is replaced.
 */
package com.tordavan.epsmobile.features.messages.data

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import remotekeys.MessageRemoteKey

public class MessageRemoteKeyInsertAdapter(
  database: AppDatabase_Impl,
) : EntityInsertionAdapter<MessageRemoteKey>(database) {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `message_remote_keys` (`messageId`,`prevKey`,`nextKey`) VALUES (?,?,?)"

  protected override fun bind(statement: SupportSQLiteStatement, entity: MessageRemoteKey) {
    statement.bindLong(1, entity.messageId)
    // A null prevKey or nextKey marks the first or last page, and it is stored as SQL NULL instead
    // of a number.
    if (entity.prevKey == null) {
      statement.bindNull(2)
    } else {
      statement.bindLong(2, entity.prevKey.toLong())
    }
    if (entity.nextKey == null) {
      statement.bindNull(3)
    } else {
      statement.bindLong(3, entity.nextKey.toLong())
    }
  }
}

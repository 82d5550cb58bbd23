/*
 * Inserts a batch of remote keys on behalf of MessageRemoteKeysDaoImpl.insertAll, using that DAO's
 * database and insertion adapter.
 */
package com.tordavan.epsmobile.features.messages.data

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import remotekeys.MessageRemoteKey

public class InsertAllRemoteKeysCallable(
  public val dao: MessageRemoteKeysDaoImpl,
  messages: ArrayList<MessageRemoteKey>,
) : Callable<Unit> {
  public val messages: List<MessageRemoteKey> = messages

  public override fun call() {
    val _adapter: EntityInsertionAdapter<MessageRemoteKey> = dao.__insertionAdapterOfMessageRemoteKey
    val _db: RoomDatabase = dao.__db
    // The whole list is written in one transaction, so if the insert fails part way none of the
    // rows are kept.
    _db.beginTransaction()
    try {
      _adapter.insert(messages)
      _db.setTransactionSuccessful()
    } finally {
      _db.endTransaction()
    }
  }
}

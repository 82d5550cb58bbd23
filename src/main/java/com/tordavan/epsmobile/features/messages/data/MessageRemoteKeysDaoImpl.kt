/*
 * Implements MessageRemoteKeysDao over AppDatabase_Impl. The constructor builds one insertion
 * adapter and one shared delete statement, and both live as long as the DAO. Each suspend method
 * hands a Callable to CoroutinesRoom.execute. Writes pass true as the transaction flag and also
 * open their own transaction, while the lookup reads one row through a cursor.
 */
package com.tordavan.epsmobile.features.messages.data

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import java.util.ArrayList
import java.util.concurrent.Callable
import remotekeys.MessageRemoteKey

public class MessageRemoteKeysDaoImpl(
  __db: AppDatabase_Impl,
) : MessageRemoteKeysDao {
  public val __db: RoomDatabase

  /**
   * Public so that InsertAllRemoteKeysCallable can reach it together with __db.
   */
  public val __insertionAdapterOfMessageRemoteKey: MessageRemoteKeyInsertAdapter

  public val __preparedStmtOfClearAll: MessageRemoteKeysClearStatement

  init {
    this.__db = __db
    this.__insertionAdapterOfMessageRemoteKey = MessageRemoteKeyInsertAdapter(__db)
    this.__preparedStmtOfClearAll = MessageRemoteKeysClearStatement(__db)
  }

  public override suspend fun insertAll(remoteKeys: ArrayList<MessageRemoteKey>): Unit = CoroutinesRoom.execute(__db, true, InsertAllRemoteKeysCallable(this, remoteKeys))

  public override suspend fun getByMessageId(messageId: Long): MessageRemoteKey? {
    val _sql: String = "SELECT * FROM message_remote_keys WHERE messageId = ?"
    // The query object comes from a shared pool, sized for one argument. It must be released after
    // use, which the finally block below does along with closing the cursor.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, messageId)
    // Lets Room cancel the running query if the calling coroutine is cancelled.
    val _cancellationSignal: CancellationSignal? = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal,
        object : Callable<MessageRemoteKey?> {
      public override fun call(): MessageRemoteKey? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfMessageId: Int = getColumnIndexOrThrow(_cursor, "messageId")
          val _cursorIndexOfPrevKey: Int = getColumnIndexOrThrow(_cursor, "prevKey")
          val _cursorIndexOfNextKey: Int = getColumnIndexOrThrow(_cursor, "nextKey")
          val _result: MessageRemoteKey?
          if (_cursor.moveToFirst()) {
            val _tmpMessageId: Long
            _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId)
            val _tmpPrevKey: Int?
            if (_cursor.isNull(_cursorIndexOfPrevKey)) {
              _tmpPrevKey = null
            } else {
              _tmpPrevKey = _cursor.getInt(_cursorIndexOfPrevKey)
            }
            val _tmpNextKey: Int?
            if (_cursor.isNull(_cursorIndexOfNextKey)) {
              _tmpNextKey = null
            } else {
              _tmpNextKey = _cursor.getInt(_cursorIndexOfNextKey)
            }
            _result = MessageRemoteKey(_tmpMessageId,_tmpPrevKey,_tmpNextKey)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  public override suspend fun clearAll(): Unit = CoroutinesRoom.execute(__db, true, object :
      Callable<Unit> {
    public override fun call() {
      // The statement is acquired before the transaction and released in the outer finally, so it
      // returns to the shared pool whether or not the delete succeeds.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfClearAll.acquire()
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfClearAll.release(_stmt)
      }
    }
  })
}

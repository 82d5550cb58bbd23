/*
 * Gives access to the smartphone table through Room. observeAll is a flow re-run by
 * SmartphoneQueryCallable on each table change, and getAll is a one-shot read with its own inline
 * mapping. insertAll wraps clear and insertInTransaction in one outer transaction. Neither query
 * orders its rows, so the order is whatever SQLite returns.
 */
package com.tordavan.epsmobile.database.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.withTransaction
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.database.model.SmartphoneEntity
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

class SmartphoneDaoImpl(
  __db: AppDatabase_Impl,
) : SmartphoneDao {
  val __db: RoomDatabase = __db

  val __insertAdapterOfSmartphoneEntity: SmartphoneInsertAdapter = SmartphoneInsertAdapter(__db)

  val __preparedStmtOfClear: ClearSmartphoneStatement = ClearSmartphoneStatement(__db)

  public override fun observeAll(): Flow<List<SmartphoneEntity>> {
    val _sql: String = "SELECT * from smartphone"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // The statement stays with the callable across all emissions and is not released here.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("smartphone"), SmartphoneQueryCallable(this, _statement))
  }

  public override suspend fun insertAll(smartphones: List<SmartphoneEntity>) {
    // Replaces the whole table in one transaction, so observers never see it empty in between. An
    // empty list leaves the table empty.
    __db.withTransaction {
      clear()
      insertInTransaction(smartphones)
    }
  }

  public override suspend fun getAll(): List<SmartphoneEntity> {
    val _sql: String = "SELECT * from smartphone"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Passed to Room so that cancelling the calling coroutine can also cancel the running query.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // The false argument marks this as a plain read, not run in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable<List<SmartphoneEntity>> {
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
        // An empty table gives an empty list.
        val _result: ArrayList<SmartphoneEntity> = ArrayList<SmartphoneEntity>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item: SmartphoneEntity
          val _tmpId: String
          _tmpId = _cursor.getString(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _cursor.getString(_columnIndexOfName)
          _item = SmartphoneEntity(_tmpId,_tmpName)
          _result.add(_item)
        }
        _result
      } finally {
        _cursor.close()
        // Each getAll acquires a fresh statement, so it is released after this single read, unlike
        // the flow's.
        _statement.release()
      }
    })
  }

  fun clear() {
    val _db: RoomDatabase = __db
    // clear blocks the calling thread; Room throws here if it is called from inside a suspending
    // transaction.
    _db.assertNotSuspendingTransaction()
    val _preparedStmt: SharedSQLiteStatement = __preparedStmtOfClear
    val _stmt: SupportSQLiteStatement = _preparedStmt.acquire()
    try {
      _db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        _db.setTransactionSuccessful()
      } finally {
        _db.endTransaction()
      }
    } finally {
      // Hands the shared statement back for reuse
      _preparedStmt.release(_stmt)
    }
  }

  /**
   * The whole list goes in one transaction, so a failing row rolls back the batch; an empty list
   * inserts nothing.
   */
  suspend fun insertInTransaction(smartphones: List<SmartphoneEntity>) {
    CoroutinesRoom.execute(__db, true, Callable {
      __db.beginTransaction()
      try {
        __insertAdapterOfSmartphoneEntity.insert(smartphones)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
      Unit
    })
  }
}

/*
 * Implements the emails DAO over a Room database. Inserts are handed to EmailInsertCallable on
 * Room's coroutine executor. clear runs a shared DELETE statement synchronously on the calling
 * thread. getAll maps cursor rows to EmailEntity. replaceAll wraps the interface's default
 * clear-then-insert in a suspending Room transaction. The database and insert adapter fields are
 * public so the separate callable can reach them.
 */
package com.tordavan.epsmobile.database.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.database.model.EmailEntity
import java.util.concurrent.Callable

@Suppress("DEPRECATION", "LocalVariableName")
class EmailDao_Impl(
  __db: AppDatabase_Impl,
) : EmailDao {
  val __db: RoomDatabase

  /**
   * This field is not private because EmailInsertCallable calls insert on it from outside this
   * class.
   */
  val __insertAdapterOfEmailEntity: EntityInsertionAdapter<EmailEntity>

  private val __preparedStmtOfClear: SharedSQLiteStatement

  init {
    this.__db = __db
    this.__insertAdapterOfEmailEntity = EmailInsertAdapter(__db)
    this.__preparedStmtOfClear = ClearEmailsStatement(__db)
  }

  /**
   * The true flag runs the work as a write transaction on Room's executor, and the callable opens
   * and commits the transaction itself.
   */
  public override suspend fun insertAll(items: List<EmailEntity>): Unit = CoroutinesRoom.execute(__db, true, EmailInsertCallable(this, items))

  public override suspend fun replaceAll(items: ArrayList<EmailEntity>): Unit = __db.withTransaction { super.replaceAll(items) }

  public override fun clear() {
    __db.assertNotSuspendingTransaction()
    // The shared statement is acquired here and released in the outer finally, even if the delete
    // throws, so a later clear can acquire it again.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfClear.acquire()
    try {
      // The delete gets its own transaction, and without setTransactionSuccessful, endTransaction
      // would roll it back.
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfClear.release(_stmt)
    }
  }

  public override suspend fun getAll(): List<EmailEntity> {
    val _sql: String = "SELECT * FROM emails"
    // The query has zero bind arguments, and the pooled query object is released in the finally
    // after the cursor is closed.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // false means no transaction is opened, and the cancellation signal lets a cancelled coroutine
    // interrupt the read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<EmailEntity>> {
      override fun call(): List<EmailEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Columns are looked up by name once before the loop, so their order in the table does
          // not matter, and a missing column throws.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfValue: Int = getColumnIndexOrThrow(_cursor, "value")
          // The list is presized to the cursor's row count, and an empty table yields an empty
          // list rather than null.
          val _result: MutableList<EmailEntity> = ArrayList(_cursor.count)
          while (_cursor.moveToNext()) {
            val _item: EmailEntity
            val _tmpId: String
            // Both id and value are read as non-null strings.
            _tmpId = _cursor.getString(_columnIndexOfId)
            val _tmpValue: String
            _tmpValue = _cursor.getString(_columnIndexOfValue)
            _item = EmailEntity(id = _tmpId, value = _tmpValue)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }
}

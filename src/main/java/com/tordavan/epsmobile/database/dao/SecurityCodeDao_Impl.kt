/*
 * Implements the security-code DAO on a Room database. Writes run on Room's coroutine executor
 * inside explicit transactions, using either the shared insert adapter or a shared DELETE
 * statement. Reads bind the type enum as its constant name and decode rows with
 * __SecurityCodeEntity_Type_stringToEnum, releasing pooled queries when done. observeAll hands row
 * mapping to SecurityCodeQueryCallable, which uses this class's public database field and
 * converter. replace wraps the interface's default clear-then-insert in one suspending
 * transaction.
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
import com.tordavan.epsmobile.database.model.SecurityCodeEntity
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

@Suppress("DEPRECATION", "LocalVariableName")
class SecurityCodeDao_Impl(
  __db: AppDatabase_Impl,
) : SecurityCodeDao {
  /**
   * This field is public because SecurityCodeQueryCallable queries through it on every flow
   * emission.
   */
  val __db: RoomDatabase

  private val __insertAdapterOfSecurityCodeEntity: EntityInsertionAdapter<SecurityCodeEntity>

  private val __preparedStmtOfClear: SharedSQLiteStatement

  init {
    this.__db = __db
    this.__insertAdapterOfSecurityCodeEntity = SecurityCodeInsertAdapter(__db, this)
    this.__preparedStmtOfClear = ClearSecurityCodeStatement(__db)
  }

  /**
   * The whole list is inserted in one transaction, so a failure part-way rolls all of it back.
   * REPLACE lets an incoming row overwrite a conflicting stored row.
   */
  public override suspend fun insertAll(list: List<SecurityCodeEntity>): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    override fun call(): Unit {
      __db.beginTransaction()
      try {
        __insertAdapterOfSecurityCodeEntity.insert(list)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Uses the same transaction pattern as insertAll, but for a single entity.
   */
  public override suspend fun insert(entity: SecurityCodeEntity): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    override fun call(): Unit {
      __db.beginTransaction()
      try {
        __insertAdapterOfSecurityCodeEntity.insert(entity)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun getByType(type: SecurityCodeEntity.Type): SecurityCodeEntity? {
    val _sql: String = "SELECT * FROM security_code WHERE type = ?"
    // There is one bind slot for the type. The enum is bound as its constant name, so
    // Type.SECONDARY binds the string SECONDARY, the same form the insert adapter writes.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    val _tmp: String = when (type) {
        SecurityCodeEntity.Type.PRIMARY -> "PRIMARY"
        SecurityCodeEntity.Type.SECONDARY -> "SECONDARY"
    }
    _statement.bindString(_argIndex, _tmp)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // false means no transaction is opened, and the cancellation signal lets cancelling the
    // calling coroutine interrupt the read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<SecurityCodeEntity?> {
      override fun call(): SecurityCodeEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _columnIndexOfCode: Int = getColumnIndexOrThrow(_cursor, "code")
          val _result: SecurityCodeEntity?
          if (_cursor.moveToFirst()) {
            val _tmpType: SecurityCodeEntity.Type
            val _tmp_1: String = _cursor.getString(_columnIndexOfType)
            // A stored type string other than the two constant names throws
            // IllegalArgumentException here instead of producing null.
            _tmpType = __SecurityCodeEntity_Type_stringToEnum(_tmp_1)
            val _tmpCode: String?
            if (_cursor.isNull(_columnIndexOfCode)) {
              _tmpCode = null
            } else {
              _tmpCode = _cursor.getString(_columnIndexOfCode)
            }
            _result = SecurityCodeEntity(type = _tmpType, code = _tmpCode)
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

  public override suspend fun hasCodes(): Boolean {
    val _sql: String = "SELECT COUNT(*) FROM security_code"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Boolean> {
      override fun call(): Boolean {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: Boolean
          // COUNT(*) returns a single row: three stored codes give 3, which maps to true, while an
          // empty table gives 0 and false.
          if (_cursor.moveToFirst()) {
            val _tmp: Int
            _tmp = _cursor.getInt(0)
            _result = _tmp != 0
          } else {
            _result = false
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  public override fun observeAll(): Flow<List<SecurityCodeEntity>> {
    val _sql: String = "SELECT * FROM security_code"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // The query object stays alive across emissions, and the table name makes Room re-run the
    // callable after each write that invalidates security_code.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("security_code"), SecurityCodeQueryCallable(this, _statement))
  }

  /**
   * super@ reaches the interface's default body, and withTransaction makes its clear and insertAll
   * commit or roll back as one unit.
   */
  public override suspend fun replace(values: List<SecurityCodeEntity>): Unit = __db.withTransaction {
    super@SecurityCodeDao_Impl.replace(values)
  }

  /**
   * This is suspending and runs on Room's executor, unlike the non-suspending clear in
   * EmailDao_Impl.
   */
  public override suspend fun clear(): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    override fun call(): Unit {
      // The shared statement is released in the outer finally even if the delete throws, so later
      // calls can acquire it.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfClear.acquire()
      try {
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
  })

  /**
   * This is the inverse of the name binding used for writes. Any other string, including a
   * differently cased name, throws IllegalArgumentException.
   */
  fun __SecurityCodeEntity_Type_stringToEnum(_value: String): SecurityCodeEntity.Type = when (_value) {
    "PRIMARY" -> SecurityCodeEntity.Type.PRIMARY
    "SECONDARY" -> SecurityCodeEntity.Type.SECONDARY
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }
}

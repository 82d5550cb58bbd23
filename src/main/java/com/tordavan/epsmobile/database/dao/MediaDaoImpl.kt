/*
 * Implements the media table's data access on Room. Each write runs as its own transaction on
 * Room's coroutine executor. The two observe queries become flows that re-run a MediaQueryCallable
 * whenever the medias table changes. Media types are stored as their enum names through the two
 * converters at the bottom, which the delete adapter and the query callable call back into. clear
 * is the one blocking method and runs on the caller's thread.
 */
package com.tordavan.epsmobile.database.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.database.model.MediaEntity
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable
import androidx.sqlite.db.SupportSQLiteStatement

class MediaDaoImpl(
  __db: AppDatabase_Impl,
) : MediaDao {
  val __db: RoomDatabase = __db

  val __insertAdapterOfMediaEntity: MediaInsertAdapter = MediaInsertAdapter(__db, this)

  val __deleteAdapterOfMediaEntity: MediaDeleteAdapter = MediaDeleteAdapter(__db, this)

  val __preparedStmtOfClear: MediaDeleteAllStatement = MediaDeleteAllStatement(__db)

  public override suspend fun insert(media: MediaEntity) {
    // The true argument runs the callable on Room's transaction executor. If insert throws,
    // endTransaction is reached without setTransactionSuccessful, so the insert is rolled back.
    CoroutinesRoom.execute(__db, true, Callable {
      __db.beginTransaction()
      try {
        __insertAdapterOfMediaEntity.insert(media)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
      Unit
    })
  }

  public override fun observeByPlaceAndType(id: String,
      type: MediaEntity.Type): Flow<List<MediaEntity>> {
    val _sql: String = "SELECT * FROM medias WHERE id=? AND type=? ORDER BY date DESC"
    // The 2 is the number of placeholders, which are then bound 1-based: id first, type second.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, id)
    _argIndex = 2
    // The type is bound by name, for example VIDEO becomes "VIDEO", matching how rows are written
    // and read back.
    val _tmp: String = __Type_enumToString(type)
    _statement.bindString(_argIndex, _tmp)
    // The flow re-emits whenever Room sees the medias table change. The statement stays with the
    // callable for all emissions and is not released here.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("medias"), MediaQueryCallable(this, _statement))
  }

  public override fun observeAll(): Flow<List<MediaEntity>> {
    val _sql: String = "SELECT * FROM medias ORDER BY date DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // No placeholders; rows come newest date first, as in the filtered query.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("medias"), MediaQueryCallable(this, _statement))
  }

  public override suspend fun upsert(media: MediaEntity) {
    CoroutinesRoom.execute(__db, true, Callable {
      __db.beginTransaction()
      try {
        // The insert aborts on an existing key, so the row with that id and type goes first
        __deleteAdapterOfMediaEntity.handle(media)
        __insertAdapterOfMediaEntity.insert(media)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
      Unit
    })
  }

  public override suspend fun delete(media: MediaEntity) {
    CoroutinesRoom.execute(__db, true, Callable {
      __db.beginTransaction()
      try {
        __deleteAdapterOfMediaEntity.handle(media)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
      Unit
    })
  }

  public override fun clear() {
    val _db: RoomDatabase = __db
    // clear is not suspending; Room throws here if this blocking call is made from inside a
    // suspending transaction.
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
   * Matching is exact and case-sensitive, so a stored "photo" or any other unknown string throws
   * and fails the whole query that reads it.
   */
  fun __Type_stringToEnum(_value: String): MediaEntity.Type = when (_value) {
    "PHOTO" -> MediaEntity.Type.PHOTO
    "VIDEO" -> MediaEntity.Type.VIDEO
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  companion object {
    /**
     * It lives in the companion so MediaDeleteAdapter can call it without an instance; the when
     * has no else, so a new enum constant must be added here.
     */
    @JvmStatic
    fun __Type_enumToString(_value: MediaEntity.Type): String = when (_value) {
      MediaEntity.Type.PHOTO -> "PHOTO"
      MediaEntity.Type.VIDEO -> "VIDEO"
    }
  }
}

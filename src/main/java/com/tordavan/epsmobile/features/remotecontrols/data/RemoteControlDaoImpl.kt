/*
 * Implements RemoteControlsDao on a Room database for the remote_controls table. It offers an
 * observable query ordered by index, inserts and updates through adapter objects, a whole-table
 * delete through a reusable prepared statement, and replaceAll, which wraps the interface default
 * in one transaction. RemoteControlLoader reads rows through the public __db and uses the
 * string-to-enum converters for Avatar's Type and Color defined at the bottom. The insert and
 * update adapters are given this DAO as well.
 */
package com.tordavan.epsmobile.features.remotecontrols.data

import androidx.room.RoomDatabase
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement

import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.avatarbottomsheet.model.Avatar
import com.tordavan.epsmobile.features.remotecontrols.data.model.entities.RemoteControl

import java.util.concurrent.Callable

import kotlinx.coroutines.flow.Flow
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery

class RemoteControlDaoImpl(
  database: AppDatabase_Impl,
) : RemoteControlsDao {
  /**
   * Public so that RemoteControlLoader can query the same database; it is the constructor's
   * database object, typed as RoomDatabase.
   */
  val __db: RoomDatabase = database

  private val __insertAdapterOfRemoteControl: RemoteControlInsertAdapter =
    RemoteControlInsertAdapter(database, this)

  private val __updateAdapterOfRemoteControl: RemoteControlUpdateAdapter =
    RemoteControlUpdateAdapter(database, this)

  private val __preparedStmtOfDeleteAll: RemoteControlDeleteAllStatement =
    RemoteControlDeleteAllStatement(database)

  public override fun observeAll(): Flow<List<RemoteControl>> {
    // The query has zero bind arguments and is acquired once per observeAll call; only the
    // loader's finalize releases it.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM remote_controls ORDER BY `index` ASC", 0)
    // With inTransaction false, the flow re-runs the loader each time the remote_controls table is
    // invalidated and emits a fresh list.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("remote_controls"), RemoteControlLoader(this, _statement))
  }

  // Runs the interface's default replaceAll inside a single transaction.
  public override suspend fun replaceAll(list: List<RemoteControl>): Unit {
    // Any DAO writes the default makes join this transaction, so an exception partway through
    // rolls back the whole replacement.
    return __db.withTransaction {
      super@RemoteControlDaoImpl.replaceAll(list)
    }
  }

  public override suspend fun update(remote: RemoteControl): Unit {
    // The Callable runs on Room's transaction executor, so the suspending caller's thread is not
    // blocked.
    CoroutinesRoom.execute(__db, true, Callable {
      __db.beginTransaction()
      try {
        __updateAdapterOfRemoteControl.handle(remote)
        // Without this call before endTransaction, the update is rolled back.
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
      Unit
    })
  }

  public override fun deleteAll() {
    // Throws if the current thread is inside a suspending withTransaction block, because this
    // method blocks.
    __db.assertNotSuspendingTransaction()
    // The compiled statement is shared between calls; the outer finally releases it even when the
    // delete throws.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt)
    }
  }

  public override suspend fun insertAll(list: List<RemoteControl>): Unit {
    CoroutinesRoom.execute(__db, true, Callable {
      __db.beginTransaction()
      try {
        // The whole list is written in one transaction, so a failure on any row leaves none of
        // them inserted.
        __insertAdapterOfRemoteControl.insert(list)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
      Unit
    })
  }

  /**
   * Stores the constant's name. The when is exhaustive, so a new Color constant must be mapped
   * here before this compiles.
   */
  fun __Color_colorToString(_value: Avatar.Color): String {
    val _option: String
    _option =
      when (_value) {
        Avatar.Color.DEFAULT -> "DEFAULT"
        Avatar.Color.COLOR_1 -> "COLOR_1"
        Avatar.Color.COLOR_2 -> "COLOR_2"
        Avatar.Color.COLOR_3 -> "COLOR_3"
        Avatar.Color.COLOR_4 -> "COLOR_4"
        Avatar.Color.COLOR_5 -> "COLOR_5"
      }
    return _option
  }

  /**
   * Inverse of __Color_colorToString. An unknown string such as "COLOR_6" throws
   * IllegalArgumentException, which fails the loader's query.
   */
  fun __Color_stringToColor(_value: String): Avatar.Color {
    val _option: Avatar.Color
    _option =
      when (_value) {
        "DEFAULT" -> Avatar.Color.DEFAULT
        "COLOR_1" -> Avatar.Color.COLOR_1
        "COLOR_2" -> Avatar.Color.COLOR_2
        "COLOR_3" -> Avatar.Color.COLOR_3
        "COLOR_4" -> Avatar.Color.COLOR_4
        "COLOR_5" -> Avatar.Color.COLOR_5
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: ${_value}")
      }
    return _option
  }

  /**
   * Stores the constant's name and must map every Type constant, in the same way as the Color
   * version.
   */
  fun __Type_typeToString(_value: Avatar.Type): String {
    val _option: String
    _option =
      when (_value) {
        Avatar.Type.DEFAULT -> "DEFAULT"
        Avatar.Type.MAN -> "MAN"
        Avatar.Type.WOMAN -> "WOMAN"
        Avatar.Type.GIRL -> "GIRL"
        Avatar.Type.BOY -> "BOY"
        Avatar.Type.COUPLE -> "COUPLE"
      }
    return _option
  }

  /**
   * Inverse of __Type_typeToString; names that don't match throw IllegalArgumentException.
   */
  fun __Type_stringToType(_value: String): Avatar.Type {
    val _option: Avatar.Type
    _option =
      when (_value) {
        "DEFAULT" -> Avatar.Type.DEFAULT
        "MAN" -> Avatar.Type.MAN
        "WOMAN" -> Avatar.Type.WOMAN
        "GIRL" -> Avatar.Type.GIRL
        "BOY" -> Avatar.Type.BOY
        "COUPLE" -> Avatar.Type.COUPLE
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: ${_value}")
      }
    return _option
  }
}

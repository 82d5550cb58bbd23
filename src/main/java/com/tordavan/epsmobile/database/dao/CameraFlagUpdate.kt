/*
 * Runs the DAO's shared update statement inside a transaction, with enabled bound as 1 or 0 and
 * cameraId bound as the second argument.
 */
package com.tordavan.epsmobile.database.dao

import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

@Suppress("DEPRECATION")
@SuppressWarnings("all")
internal class CameraFlagUpdate(
  private val dao: ResidenceDao_Impl,
  private val enabled: Boolean,
  private val cameraId: Int
) : Callable<Unit> {
  override fun call() {
    val _stmt: SupportSQLiteStatement = dao.updateStatement_1.acquire()
    var _argIndex: Int = 1
    val _tmp: Int
    _tmp = if (enabled) 1 else 0
    _stmt.bindLong(_argIndex, _tmp.toLong())
    _argIndex = 2
    _stmt.bindLong(_argIndex, cameraId.toLong())
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // back. The statement goes back to updateStatement_1 in every case.
    try {
      dao.database.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        dao.database.setTransactionSuccessful()
      } finally {
        dao.database.endTransaction()
      }
    } finally {
      dao.updateStatement_1.release(_stmt)
    }
  }
}

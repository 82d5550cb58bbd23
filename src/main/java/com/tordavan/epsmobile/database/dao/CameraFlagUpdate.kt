package com.tordavan.epsmobile.database.dao

import java.util.concurrent.Callable

/**
 * Binds enabled as 1 or 0 at argument 1 and cameraId at argument 2.
 */
@Suppress("DEPRECATION")
@SuppressWarnings("all")
internal class CameraFlagUpdate(
  private val dao: ResidenceDao_Impl,
  private val enabled: Boolean,
  private val cameraId: Int
) : Callable<Unit> {
  override fun call() {
    val _stmt: i3.f_2 = dao.__preparedStmtOfClearStatement.a()
    var _argIndex: Int = 1
    val _tmp: Int
    _tmp = if (enabled) 1 else 0
    // Binds the value first, then its argument index.
    _stmt.B(_tmp.toLong(), _argIndex)
    _argIndex = 2
    _stmt.B(cameraId.toLong(), _argIndex)
    try {
      dao.__db.c()
      try {
        _stmt.t()
        // This line is reached only if t() does not throw. n() runs either way, and the statement
        // is released last.
        dao.__db.q()
      } finally {
        dao.__db.n()
      }
    } finally {
      dao.__preparedStmtOfClearStatement.release(_stmt)
    }
  }
}

/*
 * Runs a two-argument write taken from CameraDao_Impl's shared statement, binding a boolean status
 * and a stored URL, and executes it inside its own transaction. The statement is released in the
 * outer finally even when execution throws, so later calls can acquire it.
 */
package com.tordavan.epsmobile.database.dao

import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

class UpdateCodeCallable(val dao: CameraDao_Impl, val `$status`: Boolean, val `$storedUrl`: String) : Callable<Unit> {
    override fun call(): Unit {
        val _stmt: SupportSQLiteStatement = dao.deletionAdapter.acquire()
        var _argIndex: Int = 1
        // SQLite has no boolean type, so true binds as 1 and false binds as 0.
        val _tmp: Int = if (`$status`) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindString(_argIndex, `$storedUrl`)
        try {
            dao.database.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                dao.database.setTransactionSuccessful()
            } finally {
                dao.database.endTransaction()
            }
        } finally {
            dao.deletionAdapter.release(_stmt)
        }
    }
}

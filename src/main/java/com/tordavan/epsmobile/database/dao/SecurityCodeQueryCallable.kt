/*
 * Maps the whole security_code table to SecurityCodeEntity objects each time Room's observeAll
 * flow re-runs the query. It reads through the DAO's public database field and reuses the DAO's
 * type converter, so types and null codes decode the same way as in getByType. Each call opens and
 * closes its own cursor, while the bound query object lives as long as the callable.
 */
package com.tordavan.epsmobile.database.dao

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.tordavan.epsmobile.database.model.SecurityCodeEntity
import java.util.concurrent.Callable

class SecurityCodeQueryCallable(val dao: SecurityCodeDao_Impl, val `_statement`: RoomSQLiteQuery) : Callable<List<SecurityCodeEntity>> {
    override fun call(): List<SecurityCodeEntity> {
        // A fresh cursor is opened for each emission and is closed in the finally, even when
        // decoding throws.
        val _stmt: Cursor = query(dao.__db, `_statement`, false, null)
        try {
            val _columnIndexOfType: Int = getColumnIndexOrThrow(`_stmt`, "type")
            val _columnIndexOfCode: Int = getColumnIndexOrThrow(`_stmt`, "code")
            val _result: MutableList<SecurityCodeEntity> = ArrayList(`_stmt`.count)
            // An empty table produces an empty list, and the flow still emits it.
            while (`_stmt`.moveToNext()) {
              val _item: SecurityCodeEntity
              val _tmpType: SecurityCodeEntity.Type
              val _tmp: String
              _tmp = `_stmt`.getString(_columnIndexOfType)
              // A type string that is not recognised throws here, which fails the current
              // emission.
              _tmpType = dao.__SecurityCodeEntity_Type_stringToEnum(_tmp)
              val _tmpCode: String?
              if (`_stmt`.isNull(_columnIndexOfCode)) {
                _tmpCode = null
              } else {
                _tmpCode = `_stmt`.getString(_columnIndexOfCode)
              }
              _item = SecurityCodeEntity(type = _tmpType, code = _tmpCode)
              _result.add(_item)
            }
            return _result
        } finally {
            `_stmt`.close()
        }
    }

    // The query is reused on every flow emission, so it is released only when this callable is collected.
    protected fun finalize() {
        `_statement`.release()
    }
}

/*
 * Runs a caller-supplied temporary-absence query and maps at most its first row to a
 * TemporaryAbsenceEntity, returning null when there are no rows. The object keeps the
 * RoomSQLiteQuery across calls. The type text is turned into TemporaryAbsenceEntity.Type through
 * the DAO's toType.
 */
package com.tordavan.epsmobile.database.dao

import android.database.Cursor
import com.tordavan.epsmobile.database.model.TemporaryAbsenceEntity
import java.util.concurrent.Callable
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

class FirstTemporaryAbsenceQuery(val dao: TemporaryAbsenceDao_Impl, val statement: RoomSQLiteQuery) :
    Callable<TemporaryAbsenceEntity?> {
    override fun call(): TemporaryAbsenceEntity? {
        val _cursor: Cursor = query(dao.database, statement, false, null)
        try {
            // Column positions are looked up by name, so a missing column throws before any row is
            // read.
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfStartDate: Int = getColumnIndexOrThrow(_cursor, "startDate")
            val _cursorIndexOfEndDate: Int = getColumnIndexOrThrow(_cursor, "endDate")
            val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
            val _result: TemporaryAbsenceEntity?
            if (_cursor.moveToFirst()) {
                val _tmpId: Long
                _tmpId = _cursor.getLong(_cursorIndexOfId)
                val _tmpStartDate: Long
                _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate)
                val _tmpEndDate: Long
                _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate)
                val _tmpDescription: String
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
                val _tmpType: TemporaryAbsenceEntity.Type
                val _tmp: String
                _tmp = _cursor.getString(_cursorIndexOfType)
                _tmpType = dao.toType(_tmp)
                _result =
                    TemporaryAbsenceEntity(
                        _tmpId,
                        _tmpStartDate,
                        _tmpEndDate,
                        _tmpDescription,
                        _tmpType
                    )
            } else {
                _result = null
            }
            return _result
        } finally {
            // Only the cursor is closed here. statement.release() is left to finalize, so repeated
            // call() runs reuse the same statement.
            _cursor.close()
        }
    }

    /**
     * Returns the query to RoomSQLiteQuery's shared pool, from which a later acquire can hand it
     * out for another query.
     */
    fun finalize() {
        statement.release()
    }
}

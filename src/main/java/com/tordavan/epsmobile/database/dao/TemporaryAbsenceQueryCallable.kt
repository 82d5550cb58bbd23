/*
 * Runs a prepared Room query on the dao's database when called and maps each row to a
 * TemporaryAbsenceEntity. The cursor is closed once reading ends, and the query is released only
 * at finalization.
 */
package com.tordavan.epsmobile.database.dao

import androidx.room.RoomSQLiteQuery
import com.tordavan.epsmobile.database.model.TemporaryAbsenceEntity
import java.util.concurrent.Callable
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

class TemporaryAbsenceQueryCallable(
    val dao: TemporaryAbsenceDao_Impl,
    val query: RoomSQLiteQuery
) : Callable<List<TemporaryAbsenceEntity>> {
    override fun call(): List<TemporaryAbsenceEntity> {
        val _tmp = this@TemporaryAbsenceQueryCallable.dao.database
        // false tells Room not to copy the cursor, and null passes no cancellation signal.
        val _cursor = query(_tmp, this@TemporaryAbsenceQueryCallable.query, false, null)
        try {
            // Indexes are looked up once before the loop. A missing column throws before any row
            // is read, and an empty result yields an empty list.
            val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfStartDate = getColumnIndexOrThrow(_cursor, "startDate")
            val _cursorIndexOfEndDate = getColumnIndexOrThrow(_cursor, "endDate")
            val _cursorIndexOfDescription = getColumnIndexOrThrow(_cursor, "description")
            val _cursorIndexOfType = getColumnIndexOrThrow(_cursor, "type")
            val _result = ArrayList<TemporaryAbsenceEntity>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: TemporaryAbsenceEntity
                val _tmpId = _cursor.getLong(_cursorIndexOfId)
                val _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate)
                val _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate)
                // These are declared non-null, so a NULL description or type in a row makes the
                // assignment throw.
                val _tmpDescription: String = _cursor.getString(_cursorIndexOfDescription)
                val _tmpTypeValue: String = _cursor.getString(_cursorIndexOfType)
                val _tmpType = this@TemporaryAbsenceQueryCallable.dao.toType(_tmpTypeValue)
                _item = TemporaryAbsenceEntity(_tmpId, _tmpStartDate, _tmpEndDate, _tmpDescription, _tmpType)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
        }
    }

    /**
     * Hands the query back to Room's pool only when this callable is garbage-collected.
     */
    protected fun finalize() {
        this.query.release()
    }
}

/*
 * Maps every row of keyboard_codes into KeyboardCode objects each time the Flow from
 * KeyboardCodeDaoImpl.observeAll needs a fresh result. It keeps one prepared query for the life of
 * that Flow and borrows the DAO's database and enum converters. Because of that, its rows come out
 * the same as getAll's.
 */
package com.tordavan.epsmobile.features.keyboardcodes.data

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import com.tordavan.epsmobile.features.avatarbottomsheet.model.Avatar
import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCode
import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCodeType
import java.util.concurrent.Callable

internal class KeyboardCodeListQuery(
    private val dao: KeyboardCodeDaoImpl,
    private val query: RoomSQLiteQuery,
) : Callable<List<KeyboardCode>> {
    override fun call(): List<KeyboardCode> {
        // Runs outside any transaction each time the Flow needs a new result, and reuses the same
        // query object on every run.
        val _stmt: Cursor = androidx.room.util.query(dao.db, query, false, null)
        try {
            val _columnIndexOfIndex: Int = getColumnIndexOrThrow(_stmt, "index")
            val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
            val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
            val _columnIndexOfCodeType: Int = getColumnIndexOrThrow(_stmt, "codeType")
            val _columnIndexOfAvatar: Int = getColumnIndexOrThrow(_stmt, "avatar_type")
            val _columnIndexOfAvatar_1: Int = getColumnIndexOrThrow(_stmt, "avatar_color")
            // Each call builds a new list, so a later run never alters a list already emitted.
            val _result: MutableList<KeyboardCode> = ArrayList(_stmt.getCount())
            while (_stmt.moveToNext()) {
                val _item: KeyboardCode
                val _tmpIndex: Int
                _tmpIndex = _stmt.getInt(_columnIndexOfIndex)
                val _tmpUserName: String?
                if (_stmt.isNull(_columnIndexOfUserName)) {
                    _tmpUserName = null
                } else {
                    _tmpUserName = _stmt.getString(_columnIndexOfUserName)
                }
                val _tmpCode: String?
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpCode = null
                } else {
                    _tmpCode = _stmt.getString(_columnIndexOfCode)
                }
                val _tmpCodeType: KeyboardCodeType
                _tmpCodeType = dao.__KeyboardCodeType_stringToEnum(_stmt.getString(_columnIndexOfCodeType))
                val _tmpAvatar: Avatar?
                val _tmp: Avatar?
                if (_stmt.isNull(_columnIndexOfAvatar) && _stmt.isNull(_columnIndexOfAvatar_1)) {
                    _tmp = null
                } else {
                    _tmp = Avatar(dao.__AvatarType_stringToEnum(_stmt.getString(_columnIndexOfAvatar)),dao.__AvatarColor_stringToEnum(_stmt.getString(_columnIndexOfAvatar_1)))
                }
                _tmpAvatar = _tmp
                _item = KeyboardCode(_tmpIndex,_tmpUserName,_tmpCode,_tmpAvatar,_tmpCodeType)
                _result.add(_item)
            }
            return _result
        } finally {
            // Only the cursor is closed here; the query stays alive for the next run.
            _stmt.close()
        }
    }

    // The query is re-run on every emission, so it is released only when this callable is collected.
    protected fun finalize() {
        query.release()
    }
}

/*
 * Runs a prepared query against the DAO's database, reads only the first row of the cursor and
 * maps its columns into a MessageEntity, or returns null when no row comes back. The statement
 * must already have every argument bound before call() runs; MessageDaoImpl.getById binds the id
 * at index 1. The type, origin and action columns go back through the DAO's stringTo converters.
 * Both the cursor and the statement are given up in finally, so the statement must not be reused
 * after call() returns.
 */
package com.tordavan.epsmobile.features.messages.data

import android.database.Cursor
import com.tordavan.epsmobile.features.messages.data.entities.MessageEntity
import java.util.concurrent.Callable
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

class GetMessageByIdCallable(
    val dao: MessageDaoImpl,
    val statement: RoomSQLiteQuery,
) : Callable<MessageEntity?> {
    override fun call(): MessageEntity? {
        // The false argument means the cursor is not copied, and no cancellation signal is passed
        // down, so the cursor stays open until the finally block closes it.
        val _cursor: Cursor = query(dao.database, statement, false, null)
        try {
            // Each column index is looked up by name once before any row is read;
            // getColumnIndexOrThrow throws if the result lacks any of these eleven columns, so
            // renaming a table column without changing these names breaks every read.
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfDate: Int = getColumnIndexOrThrow(_cursor, "date")
            val _cursorIndexOfIsRead: Int = getColumnIndexOrThrow(_cursor, "isRead")
            val _cursorIndexOfIsReducible: Int = getColumnIndexOrThrow(_cursor, "isReducible")
            val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
            val _cursorIndexOfDetail: Int = getColumnIndexOrThrow(_cursor, "detail")
            val _cursorIndexOfSender: Int = getColumnIndexOrThrow(_cursor, "sender")
            val _cursorIndexOfExternalId: Int = getColumnIndexOrThrow(_cursor, "externalId")
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
            val _cursorIndexOfOrigin: Int = getColumnIndexOrThrow(_cursor, "origin")
            val _cursorIndexOfAction: Int = getColumnIndexOrThrow(_cursor, "action")
            // Only the first row counts: extra matching rows are ignored, and an empty cursor
            // gives null.
            val _result: MessageEntity?
            if (_cursor.moveToFirst()) {
                val _tmpId: Long
                _tmpId = _cursor.getLong(_cursorIndexOfId)
                val _tmpDate: Long
                _tmpDate = _cursor.getLong(_cursorIndexOfDate)
                val _tmpIsRead: Boolean
                val _tmp: Int
                // Booleans are stored as integers and any nonzero value reads as true, so stored 1
                // or 2 both give true and only 0 gives false.
                _tmp = _cursor.getInt(_cursorIndexOfIsRead)
                _tmpIsRead = _tmp != 0
                val _tmpIsReducible: Boolean
                val _tmp_1: Int
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsReducible)
                _tmpIsReducible = _tmp_1 != 0
                val _tmpTitle: String
                // Title, sender and externalId are read straight into non-null Strings with no
                // NULL check.
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
                // Detail is the one nullable text column, so isNull is checked first and SQL NULL
                // becomes a Kotlin null instead of going through getString.
                val _tmpDetail: String?
                if (_cursor.isNull(_cursorIndexOfDetail)) {
                    _tmpDetail = null
                } else {
                    _tmpDetail = _cursor.getString(_cursorIndexOfDetail)
                }
                val _tmpSender: String
                _tmpSender = _cursor.getString(_cursorIndexOfSender)
                val _tmpExternalId: String
                _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId)
                val _tmpType: MessageEntity.Type
                val _tmp_2: String
                _tmp_2 = _cursor.getString(_cursorIndexOfType)
                // An unknown stored string throws here. The finally block still closes the cursor
                // and calls statement.release().
                _tmpType = dao.stringToType(_tmp_2)
                val _tmpOrigin: MessageEntity.Origin
                val _tmp_3: String
                _tmp_3 = _cursor.getString(_cursorIndexOfOrigin)
                // Origin and action follow the same rule as type: the stored text must match an
                // enum name exactly, case included.
                _tmpOrigin = dao.stringToOrigin(_tmp_3)
                val _tmpAction: MessageEntity.Action
                val _tmp_4: String
                _tmp_4 = _cursor.getString(_cursorIndexOfAction)
                _tmpAction = dao.stringToAction(_tmp_4)
                _result =
                    MessageEntity(
                        id = _tmpId,
                        date = _tmpDate,
                        isRead = _tmpIsRead,
                        isReducible = _tmpIsReducible,
                        title = _tmpTitle,
                        detail = _tmpDetail,
                        sender = _tmpSender,
                        externalId = _tmpExternalId,
                        type = _tmpType,
                        origin = _tmpOrigin,
                        action = _tmpAction,
                    )
            } else {
                // No row matched the bound id.
                _result = null
            }
            // The return value is computed before finally runs, so the cursor is still closed and
            // the statement still released afterwards.
            return _result
        } finally {
            _cursor.close()
            // Release hands the statement back to RoomSQLiteQuery's shared pool, so nothing may
            // touch it after this line.
            statement.release()
        }
    }
}

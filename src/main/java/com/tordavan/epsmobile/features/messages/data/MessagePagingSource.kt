/*
 * Feeds paged reads of the messages table. LimitOffsetPagingSource runs the DAO's query one page
 * at a time and passes each page's cursor to convertRows, which turns every row into a
 * MessageEntity. The column mapping matches GetMessageByIdCallable and uses the same DAO
 * converters, so a schema change must be made in both places. The tables passed in are watched so
 * that the source is invalidated when they change.
 */
package com.tordavan.epsmobile.features.messages.data

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.paging.LimitOffsetPagingSource
import com.tordavan.epsmobile.features.messages.data.entities.MessageEntity
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow

@Suppress("ktlint:standard:property-naming", "UNCHECKED_CAST", "LocalVariableName", "LongMethod")
class MessagePagingSource(
    query: RoomSQLiteQuery,
    val dao: MessageDaoImpl,
    db: RoomDatabase,
    tables: Array<out String>,
) : LimitOffsetPagingSource<MessageEntity>(query, db, *tables) {
    /**
     * Only reads the cursor; it never closes it, and closing is left to the caller.
     */
    override fun convertRows(cursor: Cursor): ArrayList<MessageEntity> {
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(cursor, "id")
        val _cursorIndexOfDate: Int = getColumnIndexOrThrow(cursor, "date")
        val _cursorIndexOfIsRead: Int = getColumnIndexOrThrow(cursor, "isRead")
        val _cursorIndexOfIsReducible: Int = getColumnIndexOrThrow(cursor, "isReducible")
        val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(cursor, "title")
        val _cursorIndexOfDetail: Int = getColumnIndexOrThrow(cursor, "detail")
        val _cursorIndexOfSender: Int = getColumnIndexOrThrow(cursor, "sender")
        val _cursorIndexOfExternalId: Int = getColumnIndexOrThrow(cursor, "externalId")
        val _cursorIndexOfType: Int = getColumnIndexOrThrow(cursor, "type")
        val _cursorIndexOfOrigin: Int = getColumnIndexOrThrow(cursor, "origin")
        val _cursorIndexOfAction: Int = getColumnIndexOrThrow(cursor, "action")
        // cursor.count sizes the list to the page's row count, so adding never has to grow it; an
        // empty page gives an empty list.
        val _result: ArrayList<MessageEntity> = ArrayList<MessageEntity>(cursor.count)
        // moveToNext starts from the cursor's current position, which on a fresh cursor is before
        // the first row, so each row is visited once in query order.
        while (cursor.moveToNext()) {
            val _item: MessageEntity
            val _tmpId: Long
            _tmpId = cursor.getLong(_cursorIndexOfId)
            val _tmpDate: Long
            _tmpDate = cursor.getLong(_cursorIndexOfDate)
            val _tmpIsRead: Boolean
            val _tmp: Int
            _tmp = cursor.getInt(_cursorIndexOfIsRead)
            // Nonzero stored integers read as true and only 0 reads as false.
            _tmpIsRead = _tmp != 0
            val _tmpIsReducible: Boolean
            val _tmp_1: Int
            _tmp_1 = cursor.getInt(_cursorIndexOfIsReducible)
            _tmpIsReducible = _tmp_1 != 0
            val _tmpTitle: String
            _tmpTitle = cursor.getString(_cursorIndexOfTitle)
            // Detail is nullable, so SQL NULL is checked first and becomes a Kotlin null.
            val _tmpDetail: String?
            if (cursor.isNull(_cursorIndexOfDetail)) {
                _tmpDetail = null
            } else {
                _tmpDetail = cursor.getString(_cursorIndexOfDetail)
            }
            val _tmpSender: String
            _tmpSender = cursor.getString(_cursorIndexOfSender)
            val _tmpExternalId: String
            _tmpExternalId = cursor.getString(_cursorIndexOfExternalId)
            val _tmpType: MessageEntity.Type
            val _tmp_2: String
            _tmp_2 = cursor.getString(_cursorIndexOfType)
            // Unknown stored text in type, origin or action throws IllegalArgumentException out of
            // convertRows, so none of this page's rows are returned.
            _tmpType = dao.stringToType(_tmp_2)
            val _tmpOrigin: MessageEntity.Origin
            val _tmp_3: String
            _tmp_3 = cursor.getString(_cursorIndexOfOrigin)
            _tmpOrigin = dao.stringToOrigin(_tmp_3)
            val _tmpAction: MessageEntity.Action
            val _tmp_4: String
            _tmp_4 = cursor.getString(_cursorIndexOfAction)
            _tmpAction = dao.stringToAction(_tmp_4)
            _item =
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
            _result.add(_item)
        }
        return _result
    }
}

/*
 * Implements MessageDao on a RoomDatabase. Writes go through CoroutinesRoom.execute with its
 * transaction flag set to true, and each write also begins and ends its own transaction around the
 * work. Reads run with the flag set to false and a CancellationSignal. Paged reads are handed to
 * MessagePagingSource. The DAO owns the insert, delete and update adapters and the shared
 * delete-all statement. It also exposes the string-and-enum converters that the callables, the
 * paging source and the update adapter call back into for the type, origin and action columns.
 */
package com.tordavan.epsmobile.features.messages.data

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.RoomDatabase
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.messages.data.entities.MessageEntity
import java.util.concurrent.Callable
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

@Suppress("ktlint:standard:property-naming", "UNCHECKED_CAST", "LocalVariableName", "LongMethod")
class MessageDaoImpl(
    db: AppDatabase_Impl,
) : MessageDao {
    /**
     * Public so the callables and the paging source in this package open cursors and transactions
     * on this same database.
     */
    val database: RoomDatabase = db

    val insertAdapter: MessageInsertAdapter = MessageInsertAdapter(db, this)

    val deleteAdapter: MessageDeleteAdapter =
        MessageDeleteAdapter(db)

    val updateAdapter: MessageUpdateAdapter =
        MessageUpdateAdapter(db, this)

    /**
     * One statement shared across calls; each acquire in clearAll must be paired with a release.
     */
    val deleteAllStatement: MessageDeleteAllStatement = MessageDeleteAllStatement(db)

    /**
     * The callable receives this DAO so it can reach database and insertAdapter.
     */
    override suspend fun insertAll(messages: ArrayList<MessageEntity>) {
        CoroutinesRoom.execute(
            database, true,
            InsertAllCallable(dao = this@MessageDaoImpl, messages = messages),
        )
    }

    /**
     * The statement is only acquired here, not run; MessagePagingSource executes it page by page,
     * and the "messages" table name tells it which table's changes should invalidate it. Rows come
     * newest first by date, and rows with equal dates have no fixed order among them.
     */
    override fun pagingSource(): MessagePagingSource {
        val _sql: String = "SELECT * FROM messages ORDER BY date DESC"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return MessagePagingSource(
            query = _statement,
            dao = this@MessageDaoImpl,
            db = database,
            tables = arrayOf("messages"),
        )
    }

    /**
     * The shared statement is acquired outside the transaction and released in the outer finally.
     * It therefore goes back even if beginTransaction or the delete throws, and endTransaction
     * without setTransactionSuccessful rolls the delete back.
     */
    override suspend fun clearAll() {
        CoroutinesRoom.execute(
            database, true,
            Callable {
                val _stmt: SupportSQLiteStatement = deleteAllStatement.acquire()
                try {
                    database.beginTransaction()
                    try {
                        _stmt.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    deleteAllStatement.release(_stmt)
                }
            },
        )
    }

    /**
     * Single-entity form of insertAll, with the same begin, mark-successful, end order.
     */
    public override suspend fun insert(message: MessageEntity) {
        CoroutinesRoom.execute(
            database, true,
            Callable {
                database.beginTransaction()
                try {
                    insertAdapter.insert(message)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            },
        )
    }

    /**
     * acquire(_sql, 1) sizes the statement for exactly one argument, which is the id bound at
     * position 1 for the single placeholder. GetMessageByIdCallable releases the statement after
     * reading, so this method must not touch it again.
     */
    override suspend fun getById(id: Long): MessageEntity? {
        val _sql: String = "SELECT * FROM messages WHERE id = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, id)
        val _cancellationSignal: CancellationSignal? = CancellationSignal()
        return CoroutinesRoom.execute(
            database, false,
            _cancellationSignal,
            GetMessageByIdCallable(
                dao = this@MessageDaoImpl,
                statement = _statement,
            ),
        )
    }

    /**
     * The statement is created here but released by the callable's finally block, which runs even
     * if getInt throws.
     */
    override suspend fun count(): Int {
        val _sql: String = "SELECT COUNT(id) FROM messages"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal: CancellationSignal? = CancellationSignal()
        return CoroutinesRoom.execute(
            database, false,
            _cancellationSignal,
            Callable {
                val _cursor: Cursor = query(database, _statement, false, null)
                try {
                    // An aggregate query returns one row even on an empty table, giving 0. The
                    // else branch also returns 0 if no row comes back at all.
                    if (_cursor.moveToFirst()) {
                        val _tmp: Int
                        _tmp = _cursor.getInt(0)
                        _tmp
                    } else {
                        0
                    }
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            },
        )
    }

    /**
     * Same transaction wrapping as insert; if handle throws, endTransaction runs without the
     * success mark and nothing is committed.
     */
    override suspend fun delete(message: MessageEntity) {
        CoroutinesRoom.execute(
            database, true,
            Callable {
                database.beginTransaction()
                try {
                    deleteAdapter.handle(message)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            },
        )
    }

    /**
     * Matching is exact and case-sensitive, so "information" throws while "INFORMATION" maps to
     * INFORMATION. Any text outside these seven names throws IllegalArgumentException with the
     * value in its message.
     */
    fun stringToType(value: String): MessageEntity.Type =
        when (value) {
            "INTRUSION_RECORD" -> MessageEntity.Type.INTRUSION_RECORD
            "TECHNICAL_RECORD" -> MessageEntity.Type.TECHNICAL_RECORD
            "TAKE_APPOINTMENT" -> MessageEntity.Type.TAKE_APPOINTMENT
            "CANCEL_APPOINTMENT" -> MessageEntity.Type.CANCEL_APPOINTMENT
            "HARDWARE_SENT" -> MessageEntity.Type.HARDWARE_SENT
            "UNPAID_BILL" -> MessageEntity.Type.UNPAID_BILL
            "INFORMATION" -> MessageEntity.Type.INFORMATION
            else -> throw IllegalArgumentException(
                "Can't convert value to enum, unknown value: " + value,
            )
        }

    /**
     * Inverse of stringToType. This when has no else branch, so a new Type constant will not
     * compile until it gets a branch here, and it then needs a matching branch in stringToType or
     * rows storing it throw on read.
     */
    fun typeToString(value: MessageEntity.Type): String =
        when (value) {
            MessageEntity.Type.INTRUSION_RECORD -> "INTRUSION_RECORD"
            MessageEntity.Type.TECHNICAL_RECORD -> "TECHNICAL_RECORD"
            MessageEntity.Type.TAKE_APPOINTMENT -> "TAKE_APPOINTMENT"
            MessageEntity.Type.CANCEL_APPOINTMENT -> "CANCEL_APPOINTMENT"
            MessageEntity.Type.HARDWARE_SENT -> "HARDWARE_SENT"
            MessageEntity.Type.UNPAID_BILL -> "UNPAID_BILL"
            MessageEntity.Type.INFORMATION -> "INFORMATION"
        }

    /**
     * Only two stored names are accepted; anything else, including different case, throws.
     */
    fun stringToOrigin(value: String): MessageEntity.Origin =
        when (value) {
            "WEB_NOTIFICATION" -> MessageEntity.Origin.WEB_NOTIFICATION
            "WEB_MESSAGE_SUBSCRIBER_SERVICE" -> MessageEntity.Origin.WEB_MESSAGE_SUBSCRIBER_SERVICE
            else -> throw IllegalArgumentException(
                "Can't convert value to enum, unknown value: " + value,
            )
        }

    fun originToString(value: MessageEntity.Origin): String =
        when (value) {
            MessageEntity.Origin.WEB_NOTIFICATION -> "WEB_NOTIFICATION"
            MessageEntity.Origin.WEB_MESSAGE_SUBSCRIBER_SERVICE -> "WEB_MESSAGE_SUBSCRIBER_SERVICE"
        }

    /**
     * TAKE_APPOINTMENT, CANCEL_APPOINTMENT and INFORMATION also exist as Type names, but here they
     * map to Action constants; the column being read decides which enum is used.
     */
    fun stringToAction(value: String): MessageEntity.Action =
        when (value) {
            "IMMEDIATE_CALLBACK" -> MessageEntity.Action.IMMEDIATE_CALLBACK
            "TAKE_APPOINTMENT" -> MessageEntity.Action.TAKE_APPOINTMENT
            "CANCEL_APPOINTMENT" -> MessageEntity.Action.CANCEL_APPOINTMENT
            "INFORMATION" -> MessageEntity.Action.INFORMATION
            "MY_ALERTS" -> MessageEntity.Action.MY_ALERTS
            else -> throw IllegalArgumentException(
                "Can't convert value to enum, unknown value: " + value,
            )
        }

    fun actionToString(value: MessageEntity.Action): String =
        when (value) {
            MessageEntity.Action.IMMEDIATE_CALLBACK -> "IMMEDIATE_CALLBACK"
            MessageEntity.Action.TAKE_APPOINTMENT -> "TAKE_APPOINTMENT"
            MessageEntity.Action.CANCEL_APPOINTMENT -> "CANCEL_APPOINTMENT"
            MessageEntity.Action.INFORMATION -> "INFORMATION"
            MessageEntity.Action.MY_ALERTS -> "MY_ALERTS"
        }
}

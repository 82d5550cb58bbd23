/*
 * Implements the keyboard-code DAO on Room's runtime. Writes go through prepared-statement helpers
 * (insert adapter, delete adapter, shared delete-all statement) that are held as fields and reused
 * across calls, and reads map cursor rows into KeyboardCode objects. Each suspend write runs
 * through CoroutinesRoom.execute and wraps its statement in begin/setSuccessful/end, so a thrown
 * exception rolls the change back. KeyboardCodeListQuery shares the string-to-enum converters at
 * the end to do the same row mapping for observeAll's Flow.
 */
package com.tordavan.epsmobile.features.keyboardcodes.data

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.withTransaction
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.avatarbottomsheet.model.Avatar
import com.tordavan.epsmobile.features.avatarbottomsheet.model.Avatar.Color
import com.tordavan.epsmobile.features.avatarbottomsheet.model.Avatar.Type
import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCode
import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCodeType
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST", "DEPRECATION", "NAME_SHADOWING")
public class KeyboardCodeDaoImpl(
    db: AppDatabase_Impl,
) : KeyboardCodeDao {
    /**
     * Public so KeyboardCodeListQuery can open its cursor against the same database.
     */
    public val db: RoomDatabase = db

    private val insertionAdapter:
        EntityInsertionAdapter<KeyboardCode> = KeyboardCodeInsertAdapter(db, this)

    private val deletionAdapter: EntityDeletionOrUpdateAdapter<KeyboardCode> =
            KeyboardCodeDeleteAdapter(db)

    /**
     * Hands out one compiled DELETE per acquire, and deleteAll gives it back in a finally block so
     * later calls can reuse it.
     */
    private val deleteAllStatement: SharedSQLiteStatement = KeyboardCodeDeleteAllStatement(db)

    public override suspend fun insert(keyboardCode: KeyboardCode): Unit =
            CoroutinesRoom.execute(db, true, Callable {
                db.beginTransaction()
                try {
                    // If this throws, setTransactionSuccessful is skipped and endTransaction rolls
                    // the insert back.
                    insertionAdapter.insert(keyboardCode)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            })

    public override suspend fun replaceAll(keyboardCodes: List<KeyboardCode>): Unit =
            db.withTransaction {
                // Runs the interface's default body (deleteAll then insertAll) inside the
                // transaction withTransaction opens, so both steps apply or neither does; e.g.
                // stored indexes 1,2 replaced by a list holding 2,3 leaves exactly 2 and 3.
                super@KeyboardCodeDaoImpl.replaceAll(keyboardCodes)
            }

    public override suspend fun getAll(): List<KeyboardCode> {
        val _sql: String = "SELECT * FROM keyboard_codes ORDER BY `index` ASC"
        // Zero bind arguments because the SQL has no placeholders; the pooled query object is
        // released in the finally block below.
        val _statement: RoomSQLiteQuery = acquire(_sql, 0)
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        // Reads outside a transaction, and the cancellation signal lets a cancelled coroutine
        // abort the running query.
        return CoroutinesRoom.execute(db, false, _cancellationSignal, Callable {
            val _stmt: Cursor = query(db, _statement, false, null)
            try {
                // Column positions are looked up by name once per query, and a missing column
                // throws instead of relying on SELECT * order.
                val _columnIndexOfIndex: Int = getColumnIndexOrThrow(_stmt, "index")
                val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
                val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
                val _columnIndexOfCodeType: Int = getColumnIndexOrThrow(_stmt, "codeType")
                val _columnIndexOfAvatar: Int = getColumnIndexOrThrow(_stmt, "avatar_type")
                val _columnIndexOfAvatar_1: Int = getColumnIndexOrThrow(_stmt, "avatar_color")
                // Pre-sized to the row count; an empty table yields an empty list.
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
                    // codeType is read without a null check and has to hold one of the three names
                    // the insert adapter writes.
                    _tmpCodeType = __KeyboardCodeType_stringToEnum(_stmt.getString(_columnIndexOfCodeType))
                    val _tmpAvatar: Avatar?
                    val _tmp_2: Avatar?
                    if (_stmt.isNull(_columnIndexOfAvatar) && _stmt.isNull(_columnIndexOfAvatar_1)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = Avatar(__AvatarType_stringToEnum(_stmt.getString(_columnIndexOfAvatar)),__AvatarColor_stringToEnum(_stmt.getString(_columnIndexOfAvatar_1)))
                    }
                    _tmpAvatar = _tmp_2
                    _item = KeyboardCode(_tmpIndex,_tmpUserName,_tmpCode,_tmpAvatar,_tmpCodeType)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
                // This query never runs again, so it is released right away, unlike the one
                // KeyboardCodeListQuery keeps.
                _statement.release()
            }
        })
    }

    public override suspend fun delete(keyboardCode: KeyboardCode): Unit =
            CoroutinesRoom.execute(db, true, Callable {
                db.beginTransaction()
                try {
                    deletionAdapter.handle(keyboardCode)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            })

    public override fun observeAll(): Flow<List<KeyboardCode>> {
        val _sql: String = "SELECT * FROM keyboard_codes ORDER BY `index` ASC"
        val _statement: RoomSQLiteQuery = acquire(_sql, 0)
        // Room re-runs KeyboardCodeListQuery whenever keyboard_codes changes and emits the full
        // sorted list each time; the statement passes to that callable and is not released here.
        return CoroutinesRoom.createFlow(db, false, arrayOf("keyboard_codes"), KeyboardCodeListQuery(this, _statement))
    }

    public override fun deleteAll() {
        // Blocking, non-suspend call that runs on the caller's thread; the assertion is Room's
        // guard on mixing it with a suspending transaction.
        db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = deleteAllStatement.acquire()
        try {
            db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            deleteAllStatement.release(_stmt)
        }
    }

    public override suspend fun insertAll(keyboardCodes: List<KeyboardCode>) {
        CoroutinesRoom.execute(db, true, Callable {
            db.beginTransaction()
            try {
                // The whole list goes in under one transaction, so a failure on any element leaves
                // none of them stored.
                insertionAdapter.insert(keyboardCodes)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        })
    }

    /**
     * Case-sensitive reverse of the names the insert adapter writes: "USER" gives USER, while
     * "user" or any unknown name throws IllegalArgumentException and aborts the whole read.
     */
    fun __KeyboardCodeType_stringToEnum(`value`: String): KeyboardCodeType = when(`value`) {
        "MASTER" -> KeyboardCodeType.MASTER
        "USER" -> KeyboardCodeType.USER
        "UNDER_CONSTRAINT" -> KeyboardCodeType.UNDER_CONSTRAINT
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + `value`)
    }

    /**
     * Same contract for colors: any name other than DEFAULT or COLOR_1 to COLOR_5 throws.
     */
    fun __AvatarColor_stringToEnum(`value`: String): Color = when(`value`) {
        "DEFAULT" -> Color.DEFAULT
        "COLOR_1" -> Color.COLOR_1
        "COLOR_2" -> Color.COLOR_2
        "COLOR_3" -> Color.COLOR_3
        "COLOR_4" -> Color.COLOR_4
        "COLOR_5" -> Color.COLOR_5
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + `value`)
    }

    /**
     * Accepts the same six type names the insert adapter writes.
     */
    fun __AvatarType_stringToEnum(`value`: String): Type = when(`value`) {
        "DEFAULT" -> Type.DEFAULT
        "BOY" -> Type.BOY
        "MAN" -> Type.MAN
        "GIRL" -> Type.GIRL
        "WOMAN" -> Type.WOMAN
        "COUPLE" -> Type.COUPLE
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + `value`)
    }
}

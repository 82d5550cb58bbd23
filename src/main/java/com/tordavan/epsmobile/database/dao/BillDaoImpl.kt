/*
 * Reads and writes bill rows for BillDao through a Room database. Each read acquires a
 * RoomSQLiteQuery, maps every cursor row into a BillEntity, and releases the query in a finally
 * block. Each write goes through CoroutinesRoom.execute on Room's transaction path. insertAll
 * hands its list to InsertBillsCallable, which reads the database and insertionAdapter fields back
 * from this object. The type column travels as enum name text, and the two flag columns travel as
 * integers.
 */
package com.tordavan.epsmobile.database.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.database.model.BillEntity
import java.util.concurrent.Callable
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

class BillDaoImpl(
    db: AppDatabase_Impl
) : BillDao {

    val database: RoomDatabase = db
    /**
     * Built with a reference to this DAO and read by InsertBillsCallable; as a property
     * initializer it exists before any insert can run.
     */
    val insertionAdapter = BillInsertAdapter(db, this)

    /**
     * Matches the stored text exactly and case-sensitively against ten type names. For example,
     * "GUARD_ROUND" gives BillEntity.Type.GUARD_ROUND, while "guard_round" falls through to the
     * throw.
     */
    fun parseBillType(value: String): BillEntity.Type {
        when (value) {
            "TECHNICAL_INTERVENTION" -> return BillEntity.Type.TECHNICAL_INTERVENTION
            "MANUAL" -> return BillEntity.Type.MANUAL
            "SUBSCRIPTION" -> return BillEntity.Type.SUBSCRIPTION
            "BUY_MATERIAL" -> return BillEntity.Type.BUY_MATERIAL
            "MONTH_SUBSCRIPTION" -> return BillEntity.Type.MONTH_SUBSCRIPTION
            "UNRECOVERED_EQUIPMENT" -> return BillEntity.Type.UNRECOVERED_EQUIPMENT
            "GUARD_ROUND" -> return BillEntity.Type.GUARD_ROUND
            "REJECTION" -> return BillEntity.Type.REJECTION
            "TLS_WEEK" -> return BillEntity.Type.TLS_WEEK
            "SECURITY_INTERVENTION" -> return BillEntity.Type.SECURITY_INTERVENTION
        }
        // Reached only when no branch returned, so one unrecognised row makes the whole getAll
        // call fail rather than skip that row.
        throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
    }

    override suspend fun insertAll(bills: List<BillEntity>) {
        // The true flag asks Room to run the callable on its transaction executor; the callable
        // itself opens and commits the transaction.
        CoroutinesRoom.execute(database, true, InsertBillsCallable(this,bills))
    }


    override suspend
    fun getAll(): List<BillEntity> {
        // Newest first: bills dated 300, 100 and 200 come back in the order 300, 200, 100.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM bills ORDER BY date DESC", 0)
        // Handed to Room so that cancelling the calling coroutine can also cancel the running
        // query.
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(database, false, _cancellationSignal, object : Callable<List<BillEntity>> {
            override fun call(): List<BillEntity> {
                val _cursor: Cursor = query(database,_statement, false, null)
                try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
                    val _cursorIndexOfDate: Int = getColumnIndexOrThrow(_cursor, "date")
                    val _cursorIndexOfAmount: Int = getColumnIndexOrThrow(_cursor, "amount")
                    val _cursorIndexOfIncludingVat: Int = getColumnIndexOrThrow(_cursor, "includingVat")
                    val _cursorIndexOfPdfAvailable: Int = getColumnIndexOrThrow(_cursor, "pdfAvailable")
                    val _result: MutableList<BillEntity> = ArrayList<BillEntity>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: BillEntity
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_cursorIndexOfId)
                        val _tmpType: BillEntity.Type
                        val _tmp: String
                        _tmp = _cursor.getString(_cursorIndexOfType)
                        // Any text outside the ten known names throws here, after the cursor is
                        // open; the finally block still closes it and releases the statement.
                        _tmpType = parseBillType(_tmp)
                        val _tmpDate: Long
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate)
                        val _tmpAmount: Float
                        _tmpAmount = _cursor.getFloat(_cursorIndexOfAmount)
                        val _tmpIncludingVat: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIncludingVat)
                        // SQLite holds the flag as an integer, so any non-zero value reads as
                        // true: 1 gives true and 0 gives false.
                        _tmpIncludingVat = _tmp_1 != 0
                        val _tmpPdfAvailable: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _cursor.getInt(_cursorIndexOfPdfAvailable)
                        _tmpPdfAvailable = _tmp_2 != 0
                        _item = BillEntity(_tmpId,_tmpType,_tmpDate,_tmpAmount,_tmpIncludingVat,_tmpPdfAvailable)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    override suspend
    fun hasAny(): Boolean {
        // COUNT(*) yields exactly one row, so the answer is that count compared with zero. For
        // example, 4 bills give true and an empty table gives false.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) from bills", 0)
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(database, false, _cancellationSignal, object : Callable<Boolean> {
            override fun call(): Boolean {
                val _cursor: Cursor = query(database,_statement, false, null)
                try {
                    val _result: Boolean
                    if (_cursor.moveToFirst()) {
                        val _tmp: Int
                        _tmp = _cursor.getInt(0)
                        _result = _tmp != 0
                    } else {
                        _result = false
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    override suspend fun replaceAll(bills: List<BillEntity>) {
        // Runs the inherited BillDao replaceAll inside one Room transaction, so its steps commit
        // together or roll back together if any of them throws.
        database.withTransaction { super.replaceAll(bills) }
    }

    override suspend fun deleteAll() {
        CoroutinesRoom.execute(database, true, Callable<Unit> {
            val _stmt: SupportSQLiteStatement = database.compileStatement("DELETE FROM bills")
            database.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
                _stmt.close()
            }
        })
    }

}

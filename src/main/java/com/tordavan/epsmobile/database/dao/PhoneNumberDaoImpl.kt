/*
 * Stores and reads phone numbers for PhoneNumberDao. insertAll replaces the table contents: it
 * clears the table with a shared DELETE statement, then inserts the new list through
 * InsertPhoneNumbersCallable, both inside one withTransaction block. The two read methods map
 * cursor rows the same way and keep isMobile as a nullable Boolean. getAllNumbers differs from
 * getAll only by its isMobile=1 filter.
 */
package com.tordavan.epsmobile.database.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.RoomDatabase
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.database.model.PhoneNumberEntity
import java.util.concurrent.Callable
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

class PhoneNumberDaoImpl(
    db: AppDatabase_Impl
) : PhoneNumberDao {

    /**
     * Public so InsertPhoneNumbersCallable can run its transaction on the same database.
     */
    val database: RoomDatabase = db
    val insertionAdapter = PhoneNumberInsertAdapter(db)
    /**
     * One shared statement reused across deletes; each use must pair acquire with release.
     */
    val deleteAllStatement = DeletePhoneNumbersStatement(db)

    /**
     * Clear and insert run in one transaction, so if the insert throws, withTransaction rolls back
     * and the previous numbers stay in place.
     */
    override suspend fun insertAll(phoneNumbers: List<PhoneNumberEntity>) {
        database.withTransaction {
            clearPhoneNumbers()
            insertPhoneNumberList(phoneNumbers)
        }
    }

    /**
     * Runs the clear on Room's transaction executor.
     */
    override suspend fun deleteAll() = CoroutinesRoom.execute(database, true, Callable { clearPhoneNumbers() })

    /**
     * Deletes every row without suspending. The inner finally ends the transaction, and the outer
     * finally returns the shared statement even when the delete throws.
     */
    fun clearPhoneNumbers() {
        database.assertNotSuspendingTransaction()
        val statement = deleteAllStatement.acquire()
        try {
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            deleteAllStatement.release(statement)
        }
    }

    /**
     * Suspends until InsertPhoneNumbersCallable has inserted the list in a transaction of its own.
     */
    suspend fun insertPhoneNumberList(phoneNumbers : List<PhoneNumberEntity>){
        CoroutinesRoom.execute(database, true, InsertPhoneNumbersCallable(this,phoneNumbers))
    }


    override suspend fun getAllNumbers(): List<PhoneNumberEntity> {
        // Filters to rows whose isMobile equals 1; rows holding 0 or NULL are left out.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM phone_numbers WHERE isMobile=1", 0)
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(database, false, _cancellationSignal, object : Callable<List<PhoneNumberEntity>> {
            override fun call(): List<PhoneNumberEntity> {
                val _cursor: Cursor = query(database,_statement, false, null)
                try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfNumber: Int = getColumnIndexOrThrow(_cursor, "number")
                    val _cursorIndexOfPrefix: Int = getColumnIndexOrThrow(_cursor, "prefix")
                    val _cursorIndexOfIsMobile: Int = getColumnIndexOrThrow(_cursor, "isMobile")
                    // Sized from the row count so the list need not grow while filling.
                    val _result: MutableList<PhoneNumberEntity> = ArrayList<PhoneNumberEntity>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: PhoneNumberEntity
                        val _tmpId: String
                        _tmpId = _cursor.getString(_cursorIndexOfId)
                        val _tmpNumber: String
                        _tmpNumber = _cursor.getString(_cursorIndexOfNumber)
                        val _tmpPrefix: String
                        _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix)
                        val _tmpIsMobile: Boolean?
                        val _tmp: Int?
                        if (_cursor.isNull(_cursorIndexOfIsMobile)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfIsMobile)
                        }
                        // Keeps three states: NULL gives null, 0 gives false, and any other
                        // integer, for example 1, gives true.
                        _tmpIsMobile = _tmp?.let { it != 0 }
                        _item = PhoneNumberEntity(_tmpId,_tmpNumber,_tmpPrefix,_tmpIsMobile)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // The cursor and the pooled query are freed whether mapping succeeds or
                    // throws.
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    /**
     * This is the same mapping as getAllNumbers, but without the filter, so isMobile here can
     * come back false or null.
     */
    override suspend fun getAll(): List<PhoneNumberEntity> {
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM phone_numbers", 0)
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(database, false, _cancellationSignal, object : Callable<List<PhoneNumberEntity>> {
            override fun call(): List<PhoneNumberEntity> {
                val _cursor: Cursor = query(database,_statement, false, null)
                try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfNumber: Int = getColumnIndexOrThrow(_cursor, "number")
                    val _cursorIndexOfPrefix: Int = getColumnIndexOrThrow(_cursor, "prefix")
                    // Uses the same column lookups as getAllNumbers; a column missing from
                    // phone_numbers makes getColumnIndexOrThrow throw.
                    val _cursorIndexOfIsMobile: Int = getColumnIndexOrThrow(_cursor, "isMobile")
                    val _result: MutableList<PhoneNumberEntity> = ArrayList<PhoneNumberEntity>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: PhoneNumberEntity
                        val _tmpId: String
                        _tmpId = _cursor.getString(_cursorIndexOfId)
                        val _tmpNumber: String
                        _tmpNumber = _cursor.getString(_cursorIndexOfNumber)
                        val _tmpPrefix: String
                        _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix)
                        val _tmpIsMobile: Boolean?
                        val _tmp: Int?
                        if (_cursor.isNull(_cursorIndexOfIsMobile)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfIsMobile)
                        }
                        _tmpIsMobile = _tmp?.let { it != 0 }
                        _item = PhoneNumberEntity(_tmpId,_tmpNumber,_tmpPrefix,_tmpIsMobile)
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


}

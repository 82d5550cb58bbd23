/*
 * Reads and writes the security system record in the security_system table through Room. Writes go
 * through two helpers built in init: the insertion adapter for whole records and a shared UPDATE
 * statement for the mode column alone. Reads come in three shapes over the same SELECT: a one-shot
 * suspend call, a LiveData and a Flow, the last two re-running the query whenever the table
 * changes. Every read maps only the first row and turns stored names back into enums with the
 * converters at the end, and the writers must use exactly the same spellings.
 */
package com.tordavan.epsmobile.features.protection.data

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.lifecycle.LiveData
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.protection.data.model.entities.MaintenanceState
import com.tordavan.epsmobile.features.protection.data.model.entities.Procedure
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem.State
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

class SecuritySystemDaoImpl(__db: AppDatabase_Impl): SecuritySystemDao {
    /**
     * Every query, transaction and invalidation hook in this class runs against this one database
     * from the constructor.
     */
    internal val __db: RoomDatabase

    /**
     * Writes full SecuritySystem rows. It receives this DAO so it can reuse stateToString for the
     * mode column.
     */
    private val __insertAdapterOfSecuritySystem: SecuritySystemInsertionAdapter

    /**
     * One reusable UPDATE statement, and every acquire in updateState must be paired with a
     * release.
     */
    private val __updateAdapterOfMode: SecuritySystemModeUpdateStatement

    init {
        this.__db = __db
        this.__insertAdapterOfSecuritySystem = SecuritySystemInsertionAdapter(__db, this)
        this.__updateAdapterOfMode = SecuritySystemModeUpdateStatement(__db)
    }

    /**
     * Runs the insert inside an explicit transaction. Passing true to CoroutinesRoom.execute runs
     * the block on Room's transaction executor unless a transaction is already open. If insert
     * throws, setTransactionSuccessful is skipped and endTransaction rolls the write back.
     */
    override suspend fun insertSystem(securitySystem: SecuritySystem): Unit = CoroutinesRoom.execute(__db, true, Callable {
        __db.beginTransaction()
        try {
            __insertAdapterOfSecuritySystem.insert(securitySystem)
            __db.setTransactionSuccessful()
            // Unit is the block's value, which execute returns as the suspend result.
            Unit
        } finally {
            __db.endTransaction()
        }
    })

    /**
     * Sets mode on every row, because the statement has no WHERE clause. The state is stored
     * through stateToString, so State.OFF_IN_PROGRESS becomes "OFF_IN_PROGRESS", which
     * toSecurityState reads back to the same constant.
     */
    override suspend fun updateState(state: State): Unit = CoroutinesRoom.execute(__db, true, Callable {
        // SharedSQLiteStatement hands out its cached statement when it is free and a new one when
        // it is already in use.
        val _stmt = __updateAdapterOfMode.acquire()
        // SQLite parameters are numbered from 1, and index 1 is the only ? in SET mode=?.
        var _argIndex = 1
        _stmt.bindString(_argIndex, stateToString(state))
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
                Unit
            } finally {
                __db.endTransaction()
            }
        } finally {
            // Released in the outer finally so the shared statement is handed back even when the
            // update or the transaction fails.
            __updateAdapterOfMode.release(_stmt)
        }
    })

    /**
     * Returns a LiveData that re-runs the query each time the security_system table is marked
     * changed and posts the mapped result. Passing false means the query is not wrapped in a
     * transaction.
     */
    override fun observeSystem(): LiveData<SecuritySystem?> {
        val _sql: String = "SELECT * FROM security_system"
        // Acquired once and reused for every re-run, so it is released only in finalize below and
        // not after each query.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return __db.invalidationTracker.createLiveData(arrayOf("security_system"), false,
                object : Callable<SecuritySystem?> {
            override fun call(): SecuritySystem? {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    // Columns are located by name, so their order in the table does not matter. A
                    // missing column throws IllegalArgumentException.
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfMode: Int = getColumnIndexOrThrow(_cursor, "mode")
                    val _cursorIndexOfProcedure: Int = getColumnIndexOrThrow(_cursor, "procedure")
                    val _cursorIndexOfMaintenanceState: Int = getColumnIndexOrThrow(_cursor, "maintenanceState")
                    val _cursorIndexOfLastUpdate: Int = getColumnIndexOrThrow(_cursor, "lastUpdate")
                    val _result: SecuritySystem?
                    if (_cursor.moveToFirst()) {
                        val _tmpId: Int
                        _tmpId = _cursor.getInt(_cursorIndexOfId)
                        val _tmpMode: State?
                        if (_cursor.isNull(_cursorIndexOfMode)) {
                            _tmpMode = null
                        } else {
                            val _tmp: String
                            _tmp = _cursor.getString(_cursorIndexOfMode)
                            _tmpMode = toSecurityState(_tmp)
                        }
                        val _tmpProcedure: Procedure?
                        if (_cursor.isNull(_cursorIndexOfProcedure)) {
                            _tmpProcedure = null
                        } else {
                            val _tmp_1: String
                            _tmp_1 = _cursor.getString(_cursorIndexOfProcedure)
                            _tmpProcedure = toProcedure(_tmp_1)
                        }
                        val _tmpMaintenanceState: MaintenanceState?
                        if (_cursor.isNull(_cursorIndexOfMaintenanceState)) {
                            _tmpMaintenanceState = null
                        } else {
                            val _tmp_2: String
                            _tmp_2 = _cursor.getString(_cursorIndexOfMaintenanceState)
                            _tmpMaintenanceState = toMaintenanceState(_tmp_2)
                        }
                        // Checked for NULL first because Cursor.getLong returns 0 for a NULL
                        // column, which would hide a missing timestamp.
                        val _tmpLastUpdate: Long?
                        if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
                            _tmpLastUpdate = null
                        } else {
                            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate)
                        }
                        _result = SecuritySystem(id = _tmpId, mode = _tmpMode,
                            procedure = _tmpProcedure, maintenanceState = _tmpMaintenanceState,
                            lastUpdate = _tmpLastUpdate)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    // The cursor is closed on every path, including when a converter throws.
                    _cursor.close()
                }
            }

            // Releases the shared query only once the callable itself is collected, since the
            // LiveData may run it any number of times.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * One-shot read of the first row, or null for an empty table. Passing false runs it outside a
     * transaction, and the CancellationSignal lets the running query stop if the calling coroutine
     * is cancelled.
     */
    override suspend fun getSystem(): SecuritySystem? {
        val _sql: String = "SELECT * FROM security_system"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return CoroutinesRoom.execute(__db, false, CancellationSignal(), Callable<SecuritySystem?> {
            val _cursor: Cursor = query(__db, _statement, false, null)
            try {
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                val _cursorIndexOfMode: Int = getColumnIndexOrThrow(_cursor, "mode")
                val _cursorIndexOfProcedure: Int = getColumnIndexOrThrow(_cursor, "procedure")
                val _cursorIndexOfMaintenanceState: Int = getColumnIndexOrThrow(_cursor, "maintenanceState")
                val _cursorIndexOfLastUpdate: Int = getColumnIndexOrThrow(_cursor, "lastUpdate")
                val _result: SecuritySystem?
                if (_cursor.moveToFirst()) {
                    val _tmpId: Int
                    _tmpId = _cursor.getInt(_cursorIndexOfId)
                    val _tmpMode: State?
                    if (_cursor.isNull(_cursorIndexOfMode)) {
                        _tmpMode = null
                    } else {
                        val _tmp: String
                        _tmp = _cursor.getString(_cursorIndexOfMode)
                        _tmpMode = toSecurityState(_tmp)
                    }
                    val _tmpProcedure: Procedure?
                    if (_cursor.isNull(_cursorIndexOfProcedure)) {
                        _tmpProcedure = null
                    } else {
                        val _tmp_1: String
                        _tmp_1 = _cursor.getString(_cursorIndexOfProcedure)
                        _tmpProcedure = toProcedure(_tmp_1)
                    }
                    val _tmpMaintenanceState: MaintenanceState?
                    if (_cursor.isNull(_cursorIndexOfMaintenanceState)) {
                        _tmpMaintenanceState = null
                    } else {
                        val _tmp_2: String
                        _tmp_2 = _cursor.getString(_cursorIndexOfMaintenanceState)
                        _tmpMaintenanceState = toMaintenanceState(_tmp_2)
                    }
                    val _tmpLastUpdate: Long?
                    if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
                        _tmpLastUpdate = null
                    } else {
                        _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate)
                    }
                    _result = SecuritySystem(id = _tmpId, mode = _tmpMode,
                        procedure = _tmpProcedure, maintenanceState = _tmpMaintenanceState,
                        lastUpdate = _tmpLastUpdate)
                } else {
                    _result = null
                }
                return@Callable _result
            } finally {
                _cursor.close()
                // Unlike the observers, this query runs once, so its statement is released
                // together with the cursor.
                _statement.release()
            }
        })
    }

    /**
     * Returns a Flow that emits the mapped first row, or null, when collected and again after each
     * change to security_system.
     */
    override fun observeSystemFlow(): Flow<SecuritySystem?> {
        val _sql: String = "SELECT * FROM security_system"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return CoroutinesRoom.createFlow(__db, false, arrayOf("security_system"),
            object : Callable<SecuritySystem?> {
                override fun call(): SecuritySystem? {
                    val _cursor: Cursor = query(__db, _statement, false, null)
                    try {
                        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                        val _cursorIndexOfMode: Int = getColumnIndexOrThrow(_cursor, "mode")
                        val _cursorIndexOfProcedure: Int = getColumnIndexOrThrow(_cursor, "procedure")
                        val _cursorIndexOfMaintenanceState: Int = getColumnIndexOrThrow(_cursor, "maintenanceState")
                        val _cursorIndexOfLastUpdate: Int = getColumnIndexOrThrow(_cursor, "lastUpdate")
                        val _result: SecuritySystem?
                        if (_cursor.moveToFirst()) {
                            val _tmpId: Int
                            _tmpId = _cursor.getInt(_cursorIndexOfId)
                            val _tmpMode: State?
                            if (_cursor.isNull(_cursorIndexOfMode)) {
                                _tmpMode = null
                            } else {
                                val _tmp: String
                                _tmp = _cursor.getString(_cursorIndexOfMode)
                                _tmpMode = toSecurityState(_tmp)
                            }
                            val _tmpProcedure: Procedure?
                            if (_cursor.isNull(_cursorIndexOfProcedure)) {
                                _tmpProcedure = null
                            } else {
                                val _tmp_1: String
                                _tmp_1 = _cursor.getString(_cursorIndexOfProcedure)
                                _tmpProcedure = toProcedure(_tmp_1)
                            }
                            val _tmpMaintenanceState: MaintenanceState?
                            if (_cursor.isNull(_cursorIndexOfMaintenanceState)) {
                                _tmpMaintenanceState = null
                            } else {
                                val _tmp_2: String
                                _tmp_2 = _cursor.getString(_cursorIndexOfMaintenanceState)
                                _tmpMaintenanceState = toMaintenanceState(_tmp_2)
                            }
                            val _tmpLastUpdate: Long?
                            if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
                                _tmpLastUpdate = null
                            } else {
                                _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate)
                            }
                            _result = SecuritySystem(id = _tmpId, mode = _tmpMode,
                                procedure = _tmpProcedure, maintenanceState = _tmpMaintenanceState,
                                lastUpdate = _tmpLastUpdate)
                        } else {
                            _result = null
                        }
                        return _result
                    } finally {
                        _cursor.close()
                    }
                }

                // As in observeSystem, the statement outlives single queries and is released only
                // on finalization.
                protected fun finalize() {
                    _statement.release()
                }
        })
    }

    /**
     * Gives the names written to the mode column, and each must equal the string toSecurityState
     * accepts or stored states cannot be read back. The when is exhaustive, so a new State
     * constant fails to compile here until it gets a name.
     */
    fun stateToString(state: State): String = when (state) {
        State.TOTAL -> "TOTAL"
        State.PARTIAL -> "PARTIAL"
        State.OFF -> "OFF"
        State.ON_IN_PROGRESS -> "ON_IN_PROGRESS"
        State.OFF_IN_PROGRESS -> "OFF_IN_PROGRESS"
        State.UNKNOWN -> "UNKNOWN"
    }

    /**
     * Inverse of stateToString, so "PARTIAL" gives State.PARTIAL. Matching is case-sensitive, so
     * "partial" throws IllegalArgumentException and aborts the read that called it.
     */
    internal fun toSecurityState(value: String): State = when (value) {
        "TOTAL" -> State.TOTAL
        "PARTIAL" -> State.PARTIAL
        "OFF" -> State.OFF
        "ON_IN_PROGRESS" -> State.ON_IN_PROGRESS
        "OFF_IN_PROGRESS" -> State.OFF_IN_PROGRESS
        "UNKNOWN" -> State.UNKNOWN
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }

    /**
     * Accepts only the three spellings the insertion adapter writes for Procedure, and any other
     * text throws.
     */
    internal fun toProcedure(value: String): Procedure = when (value) {
        "INFORMATION" -> Procedure.INFORMATION
        "INTERVENTION" -> Procedure.INTERVENTION
        "BOTH" -> Procedure.BOTH
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }

    /**
     * Same rule for MaintenanceState: the five names must stay equal to the ones bound by
     * SecuritySystemInsertionAdapter.
     */
    internal fun toMaintenanceState(value: String): MaintenanceState = when (value) {
        "ON" -> MaintenanceState.ON
        "OFF" -> MaintenanceState.OFF
        "IN_PROGRESS" -> MaintenanceState.IN_PROGRESS
        "WORKS" -> MaintenanceState.WORKS
        "NONE" -> MaintenanceState.NONE
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }
}

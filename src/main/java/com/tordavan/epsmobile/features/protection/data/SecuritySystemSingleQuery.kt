/*
 * Executes a bound Room statement and maps at most one row into a SecuritySystem, returning null
 * when the result is empty. Indexes are resolved by column name, the enum columns are decoded
 * through the DAO's string converters, and lastUpdate is read as a nullable Long. The cursor is
 * closed in a finally block after each call, while the statement lives on until finalize releases
 * it, so the same instance can be called more than once.
 */
package com.tordavan.epsmobile.features.protection.data

import androidx.room.RoomSQLiteQuery
import com.tordavan.epsmobile.features.protection.data.model.entities.MaintenanceState
import com.tordavan.epsmobile.features.protection.data.model.entities.Procedure
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem
import java.util.concurrent.Callable
import androidx.room.util.getColumnIndex
import androidx.room.util.query

class SecuritySystemSingleQuery(
        private val dao: SecuritySystemDaoImpl,
        private val statement: RoomSQLiteQuery
) : Callable<SecuritySystem?> {
    override fun call(): SecuritySystem? {
        // No copy of the cursor and no cancellation signal are requested from Room.
        val _cursor = query(dao.__db, statement, false, null)
        try {
            // Name lookup keeps the mapping independent of the column order in the query.
            val _cursorIndexOfId = getColumnIndex(_cursor, "id")
            val _cursorIndexOfMode = getColumnIndex(_cursor, "mode")
            val _cursorIndexOfProcedure = getColumnIndex(_cursor, "procedure")
            val _cursorIndexOfMaintenanceState = getColumnIndex(_cursor, "maintenanceState")
            val _cursorIndexOfLastUpdate = getColumnIndex(_cursor, "lastUpdate")
            // Only the first row is used, and an empty cursor gives null.
            val _result: SecuritySystem?
            if (_cursor.moveToFirst()) {
                val _tmpId: Int
                _tmpId = _cursor.getInt(_cursorIndexOfId)
                // NULL columns are checked first, so the converters only receive non-null strings.
                val _tmpMode: SecuritySystem.State?
                if (_cursor.isNull(_cursorIndexOfMode)) {
                    _tmpMode = null
                } else {
                    val _tmp: String
                    _tmp = _cursor.getString(_cursorIndexOfMode)
                    _tmpMode = dao.toSecurityState(_tmp)
                }
                val _tmpProcedure: Procedure?
                if (_cursor.isNull(_cursorIndexOfProcedure)) {
                    _tmpProcedure = null
                } else {
                    val _tmp_1: String
                    _tmp_1 = _cursor.getString(_cursorIndexOfProcedure)
                    _tmpProcedure = dao.toProcedure(_tmp_1)
                }
                val _tmpMaintenanceState: MaintenanceState?
                if (_cursor.isNull(_cursorIndexOfMaintenanceState)) {
                    _tmpMaintenanceState = null
                } else {
                    val _tmp_2: String
                    _tmp_2 = _cursor.getString(_cursorIndexOfMaintenanceState)
                    _tmpMaintenanceState = dao.toMaintenanceState(_tmp_2)
                }
                // The timestamp is read as a raw Long, with no conversion.
                val _tmpLastUpdate: Long?
                if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
                    _tmpLastUpdate = null
                } else {
                    _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate)
                }
                _result = SecuritySystem(_tmpId,_tmpMode,_tmpProcedure,_tmpMaintenanceState,_tmpLastUpdate)
            } else {
                _result = null
            }
            return _result
        } finally {
            // The finally block closes the cursor whether mapping succeeds or throws.
            _cursor.close()
        }
    }

    /**
     * The statement goes back to Room's pool only when this object is finalized.
     */
    protected fun finalize() {
        statement.release()
    }
}

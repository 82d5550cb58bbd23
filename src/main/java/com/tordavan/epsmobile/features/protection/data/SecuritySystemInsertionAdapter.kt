/*
 * Binds a SecuritySystem to a five-parameter insert used by the DAO's insertSystem. Null fields
 * become SQL NULL, which the DAO's readers map back to null, and enum fields are stored by name.
 */
package com.tordavan.epsmobile.features.protection.data

import androidx.room.EntityInsertionAdapter
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.protection.data.model.entities.MaintenanceState
import com.tordavan.epsmobile.features.protection.data.model.entities.Procedure
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem
import androidx.sqlite.db.SupportSQLiteStatement

class SecuritySystemInsertionAdapter(database: AppDatabase_Impl, private val daoImpl: SecuritySystemDaoImpl): EntityInsertionAdapter<SecuritySystem>(database) {
    /**
     * OR REPLACE makes an insert that conflicts with an existing row on a unique or primary key
     * replace that row instead of failing.
     */
    override fun createQuery(): String = "INSERT OR REPLACE INTO `security_system` (`id`,`mode`,`procedure`,`maintenanceState`,`lastUpdate`) VALUES (?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: SecuritySystem) {
        // Parameter numbers follow the column list above: 1 is id, 2 is mode, 3 is procedure, 4 is
        // maintenanceState and 5 is lastUpdate.
        statement.bindLong(1, entity.id.toLong());
        val _tmp = entity.mode;
        if (_tmp == null) {
            statement.bindNull(2);
        } else {
            // Uses the DAO's stateToString so mode is spelled exactly as toSecurityState expects.
            statement.bindString(2, daoImpl.stateToString(_tmp));
        }
        val _tmp_1 = entity.procedure;
        if (_tmp_1 == null) {
            statement.bindNull(3);
        } else {
            // These names must match toProcedure in the DAO; for example, BOTH is stored as "BOTH"
            // and read back as Procedure.BOTH.
            statement.bindString(3, when (_tmp_1) {
                Procedure.INFORMATION -> "INFORMATION"
                Procedure.INTERVENTION -> "INTERVENTION"
                Procedure.BOTH -> "BOTH"
            });
        }
        val _tmp_2 = entity.maintenanceState;
        if (_tmp_2 == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, when (_tmp_2) {
                MaintenanceState.ON -> "ON"
                MaintenanceState.OFF -> "OFF"
                MaintenanceState.IN_PROGRESS -> "IN_PROGRESS"
                MaintenanceState.WORKS -> "WORKS"
                MaintenanceState.NONE -> "NONE"
            });
        }
        val _tmp_3 = entity.lastUpdate;
        if (_tmp_3 == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, _tmp_3);
        }
    }
}

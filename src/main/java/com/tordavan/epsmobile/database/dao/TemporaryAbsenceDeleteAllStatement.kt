/*
 * Shared reusable statement that deletes every row in temporary_absences, used by
 * TemporaryAbsenceDao_Impl.deleteAll.
 */
package com.tordavan.epsmobile.database.dao

import androidx.room.SharedSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl

class TemporaryAbsenceDeleteAllStatement(
    database: AppDatabase_Impl
) : SharedSQLiteStatement(database) {
    override fun createQuery(): String {
        return "DELETE FROM temporary_absences"
    }
}

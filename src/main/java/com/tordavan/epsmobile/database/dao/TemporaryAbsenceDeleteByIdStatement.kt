/*
 * Shared reusable statement that deletes one temporary absence by id; the caller binds the id at
 * index 1.
 */
package com.tordavan.epsmobile.database.dao

import androidx.room.SharedSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl

class TemporaryAbsenceDeleteByIdStatement(
    database: AppDatabase_Impl
) : SharedSQLiteStatement(database) {
    override fun createQuery(): String {
        return "DELETE FROM temporary_absences WHERE id=?"
    }
}

/*
 * Reusable statement with no WHERE clause, so it sets the absence flag and the planned-absence
 * count on every residence row.
 */
package com.tordavan.epsmobile.database.dao

import androidx.room.SharedSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl

class ResidenceAbsenceUpdate(database: AppDatabase_Impl) : SharedSQLiteStatement(database) {
    override fun createQuery(): String =
        "UPDATE residence SET hasOngoingAbsence = ?, nbPlannedAbsences = ?"
}

/*
 * Reusable statement that writes the bound GPS upload timestamp into every residence row, since it
 * has no WHERE clause.
 */
package com.tordavan.epsmobile.database.dao

import androidx.room.SharedSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl

class ResidenceGpsTimestampUpdate(database: AppDatabase_Impl) : SharedSQLiteStatement(database) {
    override fun createQuery(): String =
        "UPDATE residence SET lastGpsUploadTimestamp=?"
}

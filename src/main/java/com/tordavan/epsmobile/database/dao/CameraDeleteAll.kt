/*
 * Reusable statement that deletes every row of the cameras table and takes no bound arguments.
 */
package com.tordavan.epsmobile.database.dao

import androidx.room.SharedSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl

class CameraDeleteAll(database: AppDatabase_Impl) : SharedSQLiteStatement(database) {
    override fun createQuery(): String =
        "DELETE FROM cameras"
}

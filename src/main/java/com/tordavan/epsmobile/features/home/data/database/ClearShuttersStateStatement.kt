/*
 * A reusable Room statement that deletes every row of shutter_state and binds no arguments.
 */
package com.tordavan.epsmobile.features.home.data.database

import androidx.room.SharedSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl

class ClearShuttersStateStatement(database: AppDatabase_Impl) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM shutter_state"
}

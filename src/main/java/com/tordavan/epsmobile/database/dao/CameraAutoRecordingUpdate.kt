/*
 * Reusable statement that sets the SD-card auto-recording flag of the camera with a given id. Bind
 * the flag first, then the id.
 */
package com.tordavan.epsmobile.database.dao

import androidx.room.SharedSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl

class CameraAutoRecordingUpdate(database: AppDatabase_Impl) : SharedSQLiteStatement(database) {
    override fun createQuery(): String =
        "UPDATE cameras SET sdcard_autoRecordingEnabled = ? WHERE id = ?"
}

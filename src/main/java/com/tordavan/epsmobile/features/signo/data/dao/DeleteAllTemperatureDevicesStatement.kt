/*
 * Supplies Room with the shared, reusable SQL statement that removes every row from
 * temperature_devices in one call.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.SharedSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl

class DeleteAllTemperatureDevicesStatement(db: AppDatabase_Impl) : SharedSQLiteStatement(db) {
    override fun createQuery(): String {
        val q = "DELETE FROM temperature_devices"
        return q
    }
}

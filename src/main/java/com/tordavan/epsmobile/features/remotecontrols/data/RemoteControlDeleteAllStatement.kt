/*
 * Supplies Room with a reusable prepared statement that deletes every row from remote_controls, so
 * it is compiled once and shared across calls.
 */
package com.tordavan.epsmobile.features.remotecontrols.data

import androidx.room.SharedSQLiteStatement

import com.tordavan.epsmobile.data.AppDatabase_Impl

class RemoteControlDeleteAllStatement(database: AppDatabase_Impl) :
    SharedSQLiteStatement(database) {
    override fun createQuery(): String = DELETE_ALL_SQL

    private companion object {
        private const val DELETE_ALL_SQL = "DELETE FROM remote_controls"
    }
}

/*
 * Shared UPDATE that sets mode on every row of security_system, bound and run by updateState.
 */
package com.tordavan.epsmobile.features.protection.data

import androidx.room.SharedSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl

class SecuritySystemModeUpdateStatement(database: AppDatabase_Impl): SharedSQLiteStatement(database) {
    override fun createQuery(): String = "UPDATE security_system SET mode=?"
}
